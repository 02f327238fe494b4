/*
 * Stand-in for the Skeleton library (com.ethanhua.skeleton), written for this build.
 */
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

/** Entry point: {@code Skeleton.bind(recyclerView)...show()}. */
public final class Skeleton {

    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
