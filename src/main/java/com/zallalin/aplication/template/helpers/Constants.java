/*
 * A process-wide singleton holds the sticker drawable ids and the key-value settings read from
 * assets; load fills both and must run before any read.
 */
package com.zallalin.aplication.template.helpers;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public class Constants {

    private static Constants shareInstance = new Constants();
    public ArrayList<Integer> stickers = new ArrayList<>();
    private Properties settings = new Properties();

    public static Constants getInstance() {
        return shareInstance;
    }

    public void load(Context context) {
        // Cleared so that reloading on each onCreate does not append duplicates.
        stickers.clear();
        int id;
        // Probes rage_1, rage_2 and so on until getIdentifier returns 0. With rage_1 to rage_3
        // present, sizes 0, 1 and 2 find ids and rage_4 ends the scan, so a gap in the numbering
        // stops it early.
        while ((id = context.getResources().getIdentifier("rage_" + (stickers.size() + 1), "drawable", context.getPackageName())) != 0) {
            stickers.add(id);
        }
        try (InputStream in = context.getAssets().open("settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("settings.properties is missing from the assets", e);
        }
    }

    public String getValue(String key) {
        // Returns null for a key the file lacks.
        return settings.getProperty(key);
    }
}
