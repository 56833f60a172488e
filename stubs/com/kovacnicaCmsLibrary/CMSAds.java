// Stand-in for the ad network's service (com.kovacnicaCmsLibrary), which no registry serves:
// its native ads are those a test or a try puts in, and it only counts the interstitials asked for.
package com.kovacnicaCmsLibrary;

import android.app.Activity;

import com.kovacnicaCmsLibrary.models.CMSAd;

import java.util.ArrayList;

public class CMSAds {

    public static ArrayList<CMSAd> nativeAds = new ArrayList<>();
    public static int interstitialsShown;

    public static void showInterstitial(Activity activity) {
        interstitialsShown++;
    }
}
