// Stand-in for the ad network's native ad (com.kovacnicaCmsLibrary), which no registry serves:
// it holds what a test or a try gives it and answers only what the app's adapter calls.
package com.kovacnicaCmsLibrary.models;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class CMSAd {

    private String name;
    private String callToAction;
    private String iconLink;
    public View registeredView;

    public CMSAd(String name, String callToAction, String iconLink) {
        this.name = name;
        this.callToAction = callToAction;
        this.iconLink = iconLink;
    }

    public String getName() {
        return name;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String iconLink() {
        return iconLink;
    }

    public void registerViewForInteraction(Activity activity, View view) {
        registeredView = view;
    }

    // the network's badge
    public View mustIncludeView(Context context) {
        View badge = new View(context);
        badge.setLayoutParams(new ViewGroup.LayoutParams(16, 16));
        badge.setBackgroundColor(Color.parseColor("#4FC3F7"));
        return badge;
    }
}
