/*
 * Decides whether the start interstitial may show, using a launch counter kept in
 * SharedPreferences under a key built from the package name. onActivityCreate must run before
 * checkForFireStartInterstitial, because it sets the static prefs that the check reads.
 */
package com.zallalin.aplication.template.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class FireInterstitalOnStartHelper {

    private static SharedPreferences prefs;
    private static FireInterstitalOnStartHelper shareInstance = new FireInterstitalOnStartHelper();


    public static FireInterstitalOnStartHelper getInstance(){
        return shareInstance;
    }

    /**
     * Returns true when the setting is "yes". Otherwise it returns true only from the second
     * recorded create: the first launch stores 1 and returns false, and the second stores 2 and
     * returns true.
     */
    public boolean checkForFireStartInterstitial(Context context, String showStartInterstitialOnFirstLunch) {

        if (showStartInterstitialOnFirstLunch.equalsIgnoreCase("yes")) return true;

        int onCreateCounter = prefs.getInt(context.getPackageName() + "_onCreateCounter", 0);
        return onCreateCounter > 1;
    }

    public void onActivityCreate(Context context, SharedPreferences prefsObj) {

        if (prefsObj == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        } else {
            prefs = prefsObj;
        }
        int onCreateCounter = prefs.getInt(context.getPackageName() + "_onCreateCounter", 0);

        // The counter stops at 2, which is all the check needs.
        if (onCreateCounter <= 1) {
            onCreateCounter++;
            prefs.edit().putInt(context.getPackageName() + "_onCreateCounter", onCreateCounter).apply();
        }
    }
}
