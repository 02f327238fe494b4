/*
 * Stand-in for the NiceRatingBar library (com.kaelli.niceratingbar), written for this build.
 */
package com.kaelli.niceratingbar;

/** Told the new rating whenever the user changes it. */
public interface OnRatingChangedListener {
    void onRatingChanged(float rating);
}
