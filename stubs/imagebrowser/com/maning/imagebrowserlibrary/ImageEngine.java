/*
 * Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), written for this build.
 */
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Loads one picture into the browser's page. The engine hides {@code progressView} when it is
 * done; {@code customImageView} is the page's container, for engines that show something of their own.
 */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView, View customImageView);
}
