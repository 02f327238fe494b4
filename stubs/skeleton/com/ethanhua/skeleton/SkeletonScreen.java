/*
 * Stand-in for the Skeleton library (com.ethanhua.skeleton), written for this build.
 */
package com.ethanhua.skeleton;

/** A placeholder shown over a view while its data loads. */
public interface SkeletonScreen {

    /** Puts the placeholder in place. */
    void show();

    /** Takes the placeholder away and gives the view back its real content. */
    void hide();
}
