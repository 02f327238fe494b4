/*
 * Stand-in for the com.nxg loop-scroll animation library, written for this build.
 */
package com.nxg.loopscrollanimation;

/** Asked when the animation starts: the adapter position the scroll must stop on. */
public interface TargetPositionProvider {
    int getTargetPosition();
}
