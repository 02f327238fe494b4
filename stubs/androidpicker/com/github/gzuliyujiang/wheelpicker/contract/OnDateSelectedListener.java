/*
 * Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker), written for this build.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told the date each time the wheels settle; month is 1-12. */
public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
