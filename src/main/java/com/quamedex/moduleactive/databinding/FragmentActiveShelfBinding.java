/*
 * Gives typed access to the fragment_active_shelf layout: a ConstraintLayout root with a discount
 * RecyclerView and a Lottie loading animation. inflate inflates detached, adds the root to the
 * parent only on request, and hands it to bind. bind resolves both children and fails with a
 * NullPointerException naming the first one missing.
 */
package com.quamedex.moduleactive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.moduleactive.R;

public final class FragmentActiveShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView discountListView;

  @NonNull
  public final LottieAnimationView loadingAnim;

  private FragmentActiveShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView discountListView, @NonNull LottieAnimationView loadingAnim) {
    this.rootView = rootView;
    this.discountListView = discountListView;
    this.loadingAnim = loadingAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument form exists; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_active_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveShelfBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // discountListView is checked first, so if both views are absent the message names
    // discountListView.
    missingId: {
      id = R.id.discountListView;
      RecyclerView discountListView = ViewBindings.findChildViewById(rootView, id);
      if (discountListView == null) {
        break missingId;
      }

      id = R.id.loadingAnim;
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type fails with ClassCastException.
      return new FragmentActiveShelfBinding((ConstraintLayout) rootView, discountListView,
          loadingAnim);
    }
    // getResourceName expands the id into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
