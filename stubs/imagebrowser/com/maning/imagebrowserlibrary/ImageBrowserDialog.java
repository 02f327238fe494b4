/*
 * Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), written for this build:
 * the full-screen dialog show() opens, a ViewPager of pictures with an "n/total" indicator.
 * A tap on a picture closes it.
 */
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserDialog extends Dialog {

    /** Told the position of the picture now shown. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final ImageEngine engine;
    private final List<String> images;
    private final boolean indicatorHide;
    private final int progressLayout;
    private final int startPosition;
    private final OnPageChangeListener pageChangeListener;
    private ViewPager viewPager;
    private TextView indicator;

    ImageBrowserDialog(Context context, MNImageBrowser config, int startPosition) {
        super(context, config.fullScreenMode
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        this.engine = config.imageEngine;
        this.images = new ArrayList<>(config.imageList);
        this.indicatorHide = config.indicatorHide;
        this.progressLayout = config.progressViewLayoutId;
        this.startPosition = startPosition;
        this.pageChangeListener = config.pageChangeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new Pages());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        indicator.setVisibility(indicatorHide || images.size() <= 1 ? View.GONE : View.VISIBLE);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        });
        viewPager.setCurrentItem(startPosition, false);
        updateIndicator(startPosition);
    }

    /** The picture now shown. */
    public int getCurrentPosition() {
        return viewPager == null ? startPosition : viewPager.getCurrentItem();
    }

    private void updateIndicator(int position) {
        indicator.setText((position + 1) + "/" + images.size());
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> dismiss());
            page.setOnClickListener(v -> dismiss());
            page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            View progress;
            if (progressLayout != 0) {
                progress = LayoutInflater.from(context).inflate(progressLayout, page, false);
            } else {
                progress = new ProgressBar(context);
            }
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            page.addView(progress, progressParams);

            container.addView(page);
            engine.loadImage(context, images.get(position), imageView, progress, page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
