/*
 * Prints the grid after start-up as text. Sticker cells appear by their resource name, and ad
 * cells by their title, marked as loading while the ad view is still hidden.
 */
package com.zallalin.aplication.template;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kovacnicaCmsLibrary.CMSAds;
import com.kovacnicaCmsLibrary.models.CMSAd;
import com.zallalin.aplication.template.helpers.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

// The README's start command: Robolectric starts MainActivity as Android does, with one ad from the
// ad service's stand-in, lets the loading pass and prints what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        CMSAds.nativeAds.add(new CMSAd("A native ad", "Install", "drawable://" + R.drawable.rage_1));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds match the overlay's delayed hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(500); // the ad's icon loads off the main thread
        // Runs the callbacks that the image loader posted back to the main thread, which the ad
        // cell's display waits on.
        shadowOf(Looper.getMainLooper()).idle();

        boolean loading = activity.findViewById(R.id.rlLoading).getVisibility() == View.VISIBLE;
        System.out.println("loading overlay: " + (loading ? "up" : "gone"));
        RecyclerView grid = activity.findViewById(R.id.rvStickers);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Only ad cells contain this root, so sticker cells return null here.
            View ad = cell.findViewById(R.id.llNativeItemRoot);
            // Sticker cells carry their sticker-list index as the view tag, and this index differs
            // from the grid position once an ad comes before them.
            String shown = ad == null
                    ? activity.getResources().getResourceEntryName(Constants.getInstance().stickers.get((int) cell.getTag()))
                    : "ad: " + ((TextView) ad.findViewById(R.id.txtNativeAdTitle)).getText() + (ad.getVisibility() == View.VISIBLE ? "" : " (loading)");
            // The adapter position counts ad slots, so a sticker after an ad prints a number
            // higher than its list index.
            System.out.println("cell " + grid.getChildAdapterPosition(cell) + ": " + shown);
        }
    }
}
