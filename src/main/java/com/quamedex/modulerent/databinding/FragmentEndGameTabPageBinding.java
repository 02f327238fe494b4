/*
 * Binds the fragment_end_game_tab_page layout, rooted in a BLFrameLayout, to four views: a
 * RecyclerView, a Lottie loading animation, a pull-to-refresh container and a scroll-to-top image.
 * inflate builds the layout and passes its root to bind, which looks up the four children by id in
 * order. bind constructs the binding only when all four are present. The first missing id stops
 * the search and is reported by resource name in a NullPointerException.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLFrameLayout;

public final class FragmentEndGameTabPageBinding implements ViewBinding {
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final RecyclerView endGameRV;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final QMUIPullRefreshLayout pullRefreshLayout;

  @NonNull
  public final ImageView toTopActionButton;

  private FragmentEndGameTabPageBinding(@NonNull BLFrameLayout rootView,
      @NonNull RecyclerView endGameRV, @NonNull LottieAnimationView loadingAnim,
      @NonNull QMUIPullRefreshLayout pullRefreshLayout, @NonNull ImageView toTopActionButton) {
    this.rootView = rootView;
    this.endGameRV = endGameRV;
    this.loadingAnim = loadingAnim;
    this.pullRefreshLayout = pullRefreshLayout;
    this.toTopActionButton = toTopActionButton;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndGameTabPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; addView attaches it only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_end_game_tab_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndGameTabPageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each break lands on the error path with id set to the failed lookup; if loadingAnim and
    // toTopActionButton are both missing, loadingAnim is named because it is checked earlier.
    missingId: {
      id = R.id.endGameRV;
      RecyclerView endGameRV = ViewBindings.findChildViewById(rootView, id);
      if (endGameRV == null) {
        break missingId;
      }

      id = R.id.loadingAnim;
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      QMUIPullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toTopActionButton;
      ImageView toTopActionButton = ViewBindings.findChildViewById(rootView, id);
      if (toTopActionButton == null) {
        break missingId;
      }

      // The root passed to bind must be a BLFrameLayout or this cast throws.
      return new FragmentEndGameTabPageBinding((BLFrameLayout) rootView, endGameRV, loadingAnim,
          pullRefreshLayout, toTopActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
