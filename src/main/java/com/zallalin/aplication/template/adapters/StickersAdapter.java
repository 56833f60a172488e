/*
 * Feeds a RecyclerView grid of drawable stickers, optionally mixed with native ad cells.
 * getItemsTypes fills the types list, and getItemCount, getItemViewType and each holder's setData
 * all read it, so it must be rebuilt after the sticker list or nativeAds change. A sticker cell
 * maps its adapter position back to a sticker index by subtracting the ad slots before it, and
 * reports taps through the StickerAdapterInterface set with setMyInstance. An ad cell picks an ad
 * by its position modulo the ad count and loads the ad's icon through ImageLoader.
 */
package com.zallalin.aplication.template.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.kovacnicaCmsLibrary.models.CMSAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zallalin.aplication.template.R;
import com.zallalin.aplication.template.helpers.Constants;

import java.util.ArrayList;
import java.util.Collections;

import me.grantland.widget.AutofitTextView;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.UniversalHolder> {

    private Context context;
    /**
     * Both colors are static, so they are shared by every adapter instance.
     */
    public static int nativeAdTitleColor = Color.WHITE;
    /**
     * Every NativeHolder constructor overwrites this value from config.
     */
    public static int nativeAdBottomTitleColor = Color.WHITE;
    private LayoutInflater inflater;
    public static final int STICKER = 0;
    public static final int NATIVE = 1;
    /**
     * Holds one STICKER or NATIVE entry per adapter position, so its size is the item count.
     */
    public ArrayList<Integer> types;
    int count;
    public ArrayList<CMSAd> nativeAds;
    /**
     * One third of the screen width in pixels, used as both sides of every ad cell.
     */
    private int width;
    FrameLayout.LayoutParams nativeParams;

    public StickersAdapter(Context c, ArrayList<CMSAd> nativeAds) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
        types = new ArrayList<>();
        this.nativeAds = nativeAds;
        // The type list depends only on nativeAds and the sticker list in Constants, so it can be
        // built before width is known.
        getItemsTypes();
        width = context.getResources().getDisplayMetrics().widthPixels / 3;
        nativeParams = new FrameLayout.LayoutParams(width, width);
    }

    /**
     * Rebuilds types from scratch. With at least one ad, six extra positions are added and indices
     * 4, 9, 13, 18, 24 and 30 become ad slots. For example, 30 stickers give 36 positions, where
     * 0–3 are stickers and 4 is an ad. With null or empty nativeAds, every position is a sticker.
     */
    public void getItemsTypes() {
        types.clear();
        if (this.nativeAds != null && this.nativeAds.size() > 0) {
            // native ad slots are interleaved at fixed positions between the stickers
            for (int i = 0; i < Constants.getInstance().stickers.size() + 6; i++) {
                if (i == 4 || i == 9 || i == 13 || i == 18 || i == 24 || i == 30) {
                    types.add(NATIVE);
                } else {
                    types.add(STICKER);
                }
            }
        } else {
            for (int i = 0; i < Constants.getInstance().stickers.size(); i++) {
                types.add(STICKER);
            }
        }
    }

    public class ViewHolder extends UniversalHolder {

        private ImageView imagePreview;

        public ViewHolder(View itemView) {
            super(itemView);
            imagePreview = itemView.findViewById(R.id.imagePreview);
        }

        @Override
        public void setData(int position) {
            // Subtracts the ad slots before this position. With ads, position 5 has one NATIVE
            // entry before it (at 4), so it shows sticker index 4.
            int sticker = position - Collections.frequency(types.subList(0, position), NATIVE);
            // Drawables are looked up by name with a one-based suffix, so index 4 loads rage_5.
            // getIdentifier returns 0 when no such drawable exists.
            imagePreview.setImageResource(context.getResources().getIdentifier("rage_" + (sticker + 1), "drawable", context.getPackageName()));
            // The tag holds the sticker index, not the adapter position, and the click listener
            // passes that index to the callback.
            imagePreview.setTag(sticker);
            imagePreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener has been set with setMyInstance.
                    if (myInstance != null) {
                        myInstance.onClick((int) v.getTag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public int getItemViewType(int position) {

        return types.get(position);
    }

    @Override
    public UniversalHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than STICKER gets an ad cell.
        switch (viewType) {
            case STICKER:
                return new ViewHolder(inflater.inflate(R.layout.item_sticker, parent, false));
            default: {
                return new NativeHolder(inflater.inflate(R.layout.item_native, parent, false));
            }
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(final UniversalHolder holder, int position) {
        holder.setData(position);
    }

    /**
     * Common base so that one adapter can hold both cell kinds. onBindViewHolder only forwards the
     * position to setData, which does nothing here.
     */
    public class UniversalHolder extends RecyclerView.ViewHolder {

        public UniversalHolder(View itemView) {
            super(itemView);
        }

        public void setData(int position) {
        }
    }

    class NativeHolder extends UniversalHolder {
        ImageView imgNativeAd;
        AutofitTextView txtNativeAdButtonTitle;
        AutofitTextView txtNativeAdTitle;
        AutofitTextView txtAdText;
        RelativeLayout rlMustViewHolder;
        LinearLayout llNativeItemRoot;
        ProgressBar pbLoading;

        public NativeHolder(View itemView) {
            super(itemView);
            imgNativeAd = itemView.findViewById(R.id.imgNativeAd);
            txtNativeAdButtonTitle = itemView.findViewById(R.id.txtNativeAdButtonTitle);
            txtNativeAdTitle = itemView.findViewById(R.id.txtNativeAdTitle);
            txtAdText = itemView.findViewById(R.id.txtAdText);
            rlMustViewHolder = itemView.findViewById(R.id.rlMustViewHolder);
            llNativeItemRoot = itemView.findViewById(R.id.llNativeItemRoot);
            pbLoading = itemView.findViewById(R.id.pgLoading);

            // Reads the text color from config as a hex string without the leading "#".
            // Color.parseColor throws IllegalArgumentException if the result is not a valid color.
            nativeAdBottomTitleColor = Color.parseColor("#" + Constants.getInstance().getValue("nativeAdsTextColor"));

            txtNativeAdButtonTitle.setTextColor(nativeAdBottomTitleColor);
            txtNativeAdTitle.setTextColor(nativeAdTitleColor);
            txtAdText.setTextColor(nativeAdTitleColor);

            // Forces the cell to the square size set in the adapter constructor. Every ad holder
            // shares this one LayoutParams object.
            itemView.setLayoutParams(nativeParams);

        }

        /**
         * Cuts names longer than 20 characters to their first 20 plus an ellipsis, so a
         * 25-character name becomes 21 characters. Null, empty and short text come back unchanged.
         */
        private String formatTitleText(String titleText) {

            String text = titleText;

            if (text != null && !text.equalsIgnoreCase("")) {
                if (text.length() > 20) {
                    text = text.subSequence(0, 20) + "\u2026";
                }
            }

            return text;
        }

        /**
         * Cuts call-to-action text to at most 25 characters, with no ellipsis. Null and empty text
         * pass through unchanged.
         */
        private String formatCallToActionText(String callToActionText) {
            String text = callToActionText;

            if (text != null && !text.equalsIgnoreCase("")) {
                if (text.length() > 25) {
                    text = text.subSequence(0, 25).toString();
                }
            }

            return text;
        }

        @Override
        public void setData(int pos) {
            if (nativeAds != null && nativeAds.size() != 0) {
                // Cycles through the ads by adapter position, not by slot number. With 2 ads,
                // position 4 shows ad 0 and position 9 shows ad 1.
                int position = pos % nativeAds.size();
                txtNativeAdTitle.setText(formatTitleText(nativeAds.get(position).getName()));
                txtNativeAdButtonTitle.setText(formatCallToActionText(nativeAds.get(position).getCallToAction()));
                // The ad content stays hidden behind the spinner; only onLoadingComplete reveals
                // it.
                llNativeItemRoot.setVisibility(View.INVISIBLE);
                pbLoading.setVisibility(View.VISIBLE);

                String imageURL = nativeAds.get(position).iconLink();

                ImageLoader.getInstance().displayImage(imageURL, imgNativeAd, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        pbLoading.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (pbLoading != null && llNativeItemRoot != null) {
                            pbLoading.setVisibility(View.INVISIBLE);
                            llNativeItemRoot.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });

                // The context must be an Activity here, or the cast throws ClassCastException.
                nativeAds.get(position).registerViewForInteraction((Activity) context, llNativeItemRoot);
                View mustView = nativeAds.get(position).mustIncludeView(context);
                // Holders are recycled, so any view left from an earlier bind is removed before
                // the current ad's view is added.
                if (rlMustViewHolder != null && rlMustViewHolder.getChildCount() > 0) {
                    rlMustViewHolder.removeAllViews();
                }

                // The ad label is shown only when the ad supplies a must-include view.
                txtAdText.setVisibility(View.GONE);

                if (mustView != null) {
                    rlMustViewHolder.addView(mustView);
                    txtAdText.setVisibility(View.VISIBLE);

                }

            }
        }

    }

    /**
     * Receives sticker taps as sticker indices; it stays null until setMyInstance is called.
     */
    StickerAdapterInterface myInstance;

    public void setMyInstance(StickerAdapterInterface myInstance) {
        this.myInstance = myInstance;
    }

    public interface StickerAdapterInterface {
        void onClick(int position);
    }
}
