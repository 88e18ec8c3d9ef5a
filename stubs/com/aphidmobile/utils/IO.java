// Stand-in for the page-flip library's IO helper (not served here): decodes a bitmap from assets.
package com.aphidmobile.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class IO {
    /** The named asset decoded, or null when it can't be read. */
    public static Bitmap readBitmap(AssetManager assets, String name) {
        try (InputStream in = assets.open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
