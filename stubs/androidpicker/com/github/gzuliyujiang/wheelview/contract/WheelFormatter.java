/*
 * Stand-in for AndroidPicker's wheel view (com.github.gzuliyujiang.wheelview), written for this build.
 */
package com.github.gzuliyujiang.wheelview.contract;

/** Turns a wheel item into the text shown for it. */
public interface WheelFormatter {
    String formatItem(Object item);
}
