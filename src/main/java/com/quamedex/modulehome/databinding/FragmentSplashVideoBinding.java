/*
 * Binds the fragment_splash_video layout to typed fields for a debug text view, a jump button and
 * a FullScreenVideoView under a FrameLayout root. It looks up the same ids, in the same order and
 * with the same types, as FragmentAppGuideBinding, but it inflates a different layout. Callers use
 * inflate to build and optionally attach the tree, or bind on an existing tree. bind fails as soon
 * as any one of the three ids is missing.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulehome.R;
import com.quamedex.modulehome.widget.FullScreenVideoView;
import com.noober.background.view.BLTextView;

public final class FragmentSplashVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView debugInfo;

  @NonNull
  public final BLTextView jumpButton;

  @NonNull
  public final FullScreenVideoView videoView;

  private FragmentSplashVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView debugInfo,
      @NonNull BLTextView jumpButton, @NonNull FullScreenVideoView videoView) {
    this.rootView = rootView;
    this.debugInfo = debugInfo;
    this.jumpButton = jumpButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, shapes the root's layout params here. addView attaches the root
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.debug_info;
      // The lookup starts below rootView. A mismatched class for debug_info throws
      // ClassCastException instead of leading to the missing-id path.
      TextView debugInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugInfo == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      // jumpButton is bound from the id tv_jump and typed as BLTextView.
      BLTextView jumpButton = ViewBindings.findChildViewById(rootView, id);
      if (jumpButton == null) {
        break missingId;
      }

      id = R.id.video_view;
      FullScreenVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups pass, so a wrong root type
      // shows up as a ClassCastException, not as a missing id.
      return new FragmentSplashVideoBinding((FrameLayout) rootView, debugInfo, jumpButton,
          videoView);
    }
    // id holds whichever of debug_info, tv_jump or video_view failed first. If debug_info is
    // absent, for example, the other two are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
