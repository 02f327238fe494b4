/*
 * Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), written for this build.
 * Instead of opening an activity (which would need a manifest entry) show() opens a full-screen
 * dialog holding a ViewPager of the pictures, loaded through the caller's ImageEngine.
 */
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;

public class MNImageBrowser {

    final Context context;
    ImageEngine imageEngine;
    final ArrayList<String> imageList = new ArrayList<>();
    int currentPosition;
    boolean fullScreenMode;
    boolean indicatorHide;
    int progressViewLayoutId;
    ImageBrowserDialog.OnPageChangeListener pageChangeListener;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        this.imageList.clear();
        if (imageList != null) {
            this.imageList.addAll(imageList);
        }
        return this;
    }

    public MNImageBrowser setImageUrl(String url) {
        this.imageList.clear();
        if (url != null) {
            this.imageList.add(url);
        }
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.currentPosition = position;
        return this;
    }

    /** Hides the status bar while the browser is open. */
    public MNImageBrowser setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
        return this;
    }

    /** Hides the "n/total" indicator. */
    public MNImageBrowser setIndicatorHide(boolean indicatorHide) {
        this.indicatorHide = indicatorHide;
        return this;
    }

    /** A layout shown over each picture while it loads; the engine hides it. */
    public MNImageBrowser setCustomProgressViewLayoutID(@LayoutRes int layoutId) {
        this.progressViewLayoutId = layoutId;
        return this;
    }

    public MNImageBrowser setOnPageChangeListener(ImageBrowserDialog.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    /** Opens the browser; {@code view} is the view that was tapped. */
    public void show(View view) {
        if (imageList.isEmpty()) {
            return;
        }
        if (imageEngine == null) {
            throw new IllegalStateException("MNImageBrowser: setImageEngine() must be called before show()");
        }
        int start = Math.max(0, Math.min(currentPosition, imageList.size() - 1));
        Context ctx = context != null ? context : (view != null ? view.getContext() : null);
        if (ctx == null) {
            return;
        }
        new ImageBrowserDialog(ctx, this, start).show();
    }
}
