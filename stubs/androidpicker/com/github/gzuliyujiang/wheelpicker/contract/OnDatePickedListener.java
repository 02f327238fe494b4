/*
 * Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker), written for this build.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told the date chosen when the picker's OK is tapped; month is 1-12. */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
