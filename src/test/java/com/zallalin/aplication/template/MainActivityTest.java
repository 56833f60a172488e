/*
 * Robolectric tests of MainActivity's start-up: the sticker grid, the loading overlay, and when
 * the start interstitial is requested.
 */
package com.zallalin.aplication.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kovacnicaCmsLibrary.CMSAds;
import com.zallalin.aplication.template.helpers.FireInterstitalOnStartHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * CMSAds keeps its ads and its count in static fields, so each test resets them to an empty
     * list and zero.
     */
    @Before
    public void clearAds() {
        CMSAds.nativeAds.clear();
        CMSAds.interstitialsShown = 0;
    }

    /**
     * setup runs the activity through create, start and resume, and idling the main looper then
     * runs whatever those steps posted.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsEveryStickerUnderTheLoadingOverlayForThreeSeconds() {
        MainActivity activity = start();
        // With no ads, all 25 laid-out cells are sticker cells.
        assertEquals(25, ((RecyclerView) activity.findViewById(R.id.rvStickers)).getChildCount());
        View overlay = activity.findViewById(R.id.rlLoading);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(overlay.hasOnClickListeners());
        // Advancing the clock three seconds lets the overlay's delayed hide run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void startInterstitialFromTheSecondCreationOrTheFirstWhenSetSo() {
        MainActivity activity = start();
        assertEquals(0, CMSAds.interstitialsShown);
        // A second creation no longer counts as the first, so the interstitial is requested once.
        start();
        assertEquals(1, CMSAds.interstitialsShown);

        // Clearing the shared preferences makes the helper treat the next creation as the first,
        // and "yes" then fires on it.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
        FireInterstitalOnStartHelper.getInstance().onActivityCreate(activity, null);
        assertTrue(FireInterstitalOnStartHelper.getInstance().checkForFireStartInterstitial(activity, "yes"));
    }
}
