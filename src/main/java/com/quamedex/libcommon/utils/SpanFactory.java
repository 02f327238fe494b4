package com.quamedex.libcommon.utils;

import com.quamedex.libbase.context.DFContextPotion;
import com.quamedex.libbase.utils.SpanUtils;
import com.quamedex.libcommon.QuameDexApplication;

/**
 * SpanUtils 创建工厂类
 */
public final class SpanFactory {

    public static final SpanFactory INSTANCE;


    public final SpanUtils createSpan(double R, int width, int widthPrecent, int widthP22, boolean isWidthBold, boolean isPriceBold) {
        return QuameDexApplication.Companion.a().g(DFContextPotion.Companion.getCurrentContext(), R, width, widthPrecent, widthP22, isWidthBold, isPriceBold);
    }

    /**
     * Each set bit in mask swaps that argument for its default, e.g. mask 6 sets width and
     * widthPrecent to -1; R has no default.
     */
    public static SpanUtils createSpan$default(SpanFactory spanFactory, double R, int width, int widthPrecent, int widthP22, boolean isWidthBold, boolean isPriceBold, int mask, Object marker) {
        if ((mask & 2) != 0) {
            width = -1;
        }
        if ((mask & 4) != 0) {
            widthPrecent = -1;
        }
        if ((mask & 8) != 0) {
            widthP22 = 12;
        }
        if ((mask & 16) != 0) {
            isWidthBold = true;
        }
        if ((mask & 32) != 0) {
            isPriceBold = false;
        }
        return spanFactory.createSpan(R, width, widthPrecent, widthP22, isWidthBold, isPriceBold);
    }

    private SpanFactory() {
    }

    static {
        // The single shared instance, created when the class loads.
        SpanFactory spanFactory = new SpanFactory();
        INSTANCE = spanFactory;
    }
}
