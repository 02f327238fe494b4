/*
 * Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker), written for this build.
 */
package com.github.gzuliyujiang.wheelpicker.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Which wheels a DateWheelLayout shows. */
@Retention(RetentionPolicy.SOURCE)
public @interface DateMode {
    /** No wheels. */
    int NONE = -1;
    /** Year, month and day. */
    int YEAR_MONTH_DAY = 0;
    /** Year and month. */
    int YEAR_MONTH = 1;
    /** Month and day. */
    int MONTH_DAY = 2;
}
