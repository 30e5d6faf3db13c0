package com.alipay.m.infrastructure.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Stand-in for the merchant platform's image loader. */
public class ImageUtil {
    /** Loads the image on a background thread and sets it on the main thread; a failed load leaves the view as it is. */
    public static void loadImageFromUrl(final ImageView view, final String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    view.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                // The view keeps its image.
            }
        }).start();
    }
}
