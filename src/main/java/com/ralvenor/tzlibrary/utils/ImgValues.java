package com.ralvenor.tzlibrary.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * The images that the app ships in its assets, listed one path a line in assets/images.txt.
 */
public class ImgValues {

    /**
     * Not synchronized. Fill it with readAssetsTxt before the WebView loads, because
     * shouldInterceptRequest reads it off the UI thread.
     */
    public static final Set<String> IMAGES = new HashSet<>();

    public static void readAssetsTxt(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("images.txt")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    // Trimmed so that stray spaces don't spoil the suffix match. Duplicates
                    // collapse in the set, and a second read adds to it without clearing it.
                    IMAGES.add(line.trim());
                }
            }
        } catch (IOException e) {
            // No list: no images are served from the assets.
        }
    }
}
