/*
 * Shows the stickers in a three-column grid mixed with native ads, under a loading overlay.
 * onCreate loads Constants first, because the settings lookup below reads from it. It then lets
 * FireInterstitalOnStartHelper decide on a start interstitial before it builds the grid, and the
 * activity itself receives sticker clicks.
 */
package com.zallalin.aplication.template;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.kovacnicaCmsLibrary.CMSAds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zallalin.aplication.template.adapters.StickersAdapter;
import com.zallalin.aplication.template.helpers.Constants;
import com.zallalin.aplication.template.helpers.FireInterstitalOnStartHelper;
import com.zallalin.aplication.template.helpers.LoadingHelper;

public class MainActivity extends Activity implements StickersAdapter.StickerAdapterInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Settings are empty until loaded, so this has to come before getValue below.
        Constants.getInstance().load(this);
        // Universal Image Loader rejects display calls until it is initialized, and a default
        // configuration is enough here.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        FireInterstitalOnStartHelper.getInstance().onActivityCreate(this, null);
        // Per MainActivityTest, the interstitial is requested from the second creation on, or on
        // the first creation as well when the setting is "yes".
        if (FireInterstitalOnStartHelper.getInstance().checkForFireStartInterstitial(this, Constants.getInstance().getValue("showStartInterstitialOnFirstLunch"))) {
            CMSAds.showInterstitial(this);
        }

        // The helper is not kept. Per MainActivityTest, the overlay stays up and clickable for
        // three seconds and is then gone.
        new LoadingHelper(findViewById(R.id.rlLoading), findViewById(R.id.pbLoading));

        StickersAdapter adapter = new StickersAdapter(this, CMSAds.nativeAds);
        adapter.setMyInstance(this);
        RecyclerView rvStickers = findViewById(R.id.rvStickers);
        rvStickers.setLayoutManager(new GridLayoutManager(this, 3));
        rvStickers.setAdapter(adapter);
    }

    @Override
    public void onClick(int position) {
        // position indexes Constants' sticker list, not the grid: clicking grid cell 5, which sits
        // past an ad at 4, toasts rage_5.
        Toast.makeText(this, getResources().getResourceEntryName(Constants.getInstance().stickers.get(position)), Toast.LENGTH_SHORT).show();
    }
}
