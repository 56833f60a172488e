/*
 * Drives the real adapter through MainActivity with two native ads. It checks where ad cells fall
 * and how an ad cell shows its title, call to action and badge. It also checks that sticker cells
 * past the ads map back to the right drawable and click name.
 */
package com.zallalin.aplication.template.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kovacnicaCmsLibrary.CMSAds;
import com.kovacnicaCmsLibrary.models.CMSAd;
import com.zallalin.aplication.template.MainActivity;
import com.zallalin.aplication.template.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StickersAdapterTest {

    /**
     * Its 26 letters are longer than both the title and call-to-action limits checked below.
     */
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Test
    public void adCellsStandAtTheirSlotsAndShowTheAd() throws InterruptedException {
        String icon = "drawable://" + R.drawable.rage_1;
        CMSAd longAd = new CMSAd(ALPHABET, ALPHABET, icon);
        CMSAds.nativeAds.clear();
        // The empty name checks that a blank title stays blank, without an ellipsis.
        CMSAds.nativeAds.addAll(Arrays.asList(longAd, new CMSAd("", "Go", icon)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvStickers);
        StickersAdapter adapter = (StickersAdapter) list.getAdapter();

        ArrayList<Integer> natives = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == StickersAdapter.NATIVE) natives.add(i);
        }
        // Six slots come from only two ads, so ads are reused across slots: slot 4 shows the first
        // ad and slot 9 the second.
        assertEquals(Arrays.asList(4, 9, 13, 18, 24, 30), natives);

        View cell = list.findViewHolderForAdapterPosition(4).itemView;
        View root = cell.findViewById(R.id.llNativeItemRoot);
        // The ad root stays hidden until its icon loads off the main thread. The loop polls up to
        // 100 times 20 ms, about two seconds, idling so that posted callbacks can run.
        for (int i = 0; i < 100 && root.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(root, longAd.registeredView);
        // The title is cut to its first 20 letters plus a U+2026 ellipsis.
        assertEquals("ABCDEFGHIJKLMNOPQRST\u2026", text(cell, R.id.txtNativeAdTitle));
        TextView callToAction = cell.findViewById(R.id.txtNativeAdButtonTitle);
        // The call to action is cut to 25 letters with no ellipsis.
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXY", callToAction.getText().toString());
        assertEquals(Color.parseColor("#FFFFFF"), callToAction.getCurrentTextColor());
        // Exactly one child, the badge from mustIncludeView.
        assertEquals(1, ((RelativeLayout) cell.findViewById(R.id.rlMustViewHolder)).getChildCount());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.txtAdText).getVisibility());
        assertEquals("", text(list.findViewHolderForAdapterPosition(9).itemView, R.id.txtNativeAdTitle));

        // Cells 0 to 3 hold rage_1 to rage_4 and cell 4 is an ad, so cell 5 shows sticker index 4,
        // rage_5. Matching constant state means the same drawable resource.
        assertSame(activity.getDrawable(R.drawable.rage_5).getConstantState(), stickerAt(list, 5).getConstantState());
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("rage_5", ShadowToast.getTextOfLatestToast());
        // Scrolling binds cell 29. Five ad slots (4, 9, 13, 18, 24) come before it, so it shows
        // sticker index 24, rage_25.
        list.scrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.getDrawable(R.drawable.rage_25).getConstantState(), stickerAt(list, 29).getConstantState());
    }

    /**
     * Sticker cells are bare ImageViews, so the item view itself holds the drawable.
     */
    private static Drawable stickerAt(RecyclerView list, int position) {
        return ((ImageView) list.findViewHolderForAdapterPosition(position).itemView).getDrawable();
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }
}
