/*
 * Stand-in for YcShareElement (com.hw.ycshareelement), written for this build.
 * It uses the platform's own scene transition: the options pair each shared view with its
 * transition name, and the entering screen can postpone its transition until its data is shown.
 * Where the window has no activity transitions the next screen simply opens normally.
 */
package com.hw.ycshareelement;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.hw.ycshareelement.transition.IShareElements;
import com.hw.ycshareelement.transition.ShareElementInfo;

import java.util.ArrayList;
import java.util.List;

public final class YcShareElement {

    private YcShareElement() {
    }

    /** Options for starting the next screen with the given views shared. */
    public static ActivityOptionsCompat buildOptionsCompat(Activity activity, IShareElements shareElements) {
        List<Pair<View, String>> pairs = collectPairs(shareElements);
        if (activity == null || pairs.isEmpty()) {
            return ActivityOptionsCompat.makeBasic();
        }
        @SuppressWarnings("unchecked")
        Pair<View, String>[] array = (Pair<View, String>[]) new Pair<?, ?>[pairs.size()];
        pairs.toArray(array);
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, array);
    }

    /** The same options as a Bundle, for startActivity(intent, bundle). */
    public static Bundle buildOptionsBundle(Activity activity, IShareElements shareElements) {
        return buildOptionsCompat(activity, shareElements).toBundle();
    }

    /** Sets up the entering screen; with postpone, it waits for {@link #postStartTransition}. */
    public static void setEnterTransitions(Activity activity, IShareElements shareElements, boolean postpone) {
        if (activity == null) {
            return;
        }
        if (postpone) {
            ActivityCompat.postponeEnterTransition(activity);
        }
    }

    /** Same as {@link #setEnterTransitions(Activity, IShareElements, boolean)} with postponing. */
    public static void setEnterTransitions(Activity activity, IShareElements shareElements) {
        setEnterTransitions(activity, shareElements, true);
    }

    /** Runs a postponed enter transition once the screen's content is ready. */
    public static void postStartTransition(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        if (decor != null) {
            decor.post(() -> ActivityCompat.startPostponedEnterTransition(activity));
        } else {
            ActivityCompat.startPostponedEnterTransition(activity);
        }
    }

    /**
     * Prepares the return transition: the shared views must be visible so the platform can animate
     * them back. The caller then finishes with finishAfterTransition().
     */
    public static void finishAfterTransition(Activity activity, IShareElements shareElements) {
        for (Pair<View, String> pair : collectPairs(shareElements)) {
            if (pair.first != null) {
                pair.first.setVisibility(View.VISIBLE);
            }
        }
    }

    private static List<Pair<View, String>> collectPairs(IShareElements shareElements) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (shareElements == null) {
            return pairs;
        }
        ShareElementInfo<?>[] infos = shareElements.getShareElements();
        if (infos == null) {
            return pairs;
        }
        for (ShareElementInfo<?> info : infos) {
            if (info == null || info.getView() == null) {
                continue;
            }
            String name = info.getTransitionName();
            if (name != null && !name.isEmpty()) {
                pairs.add(Pair.create(info.getView(), name));
            }
        }
        return pairs;
    }
}
