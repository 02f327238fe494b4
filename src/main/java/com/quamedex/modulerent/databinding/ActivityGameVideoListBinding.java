/*
 * Binds the three required views of the activity_game_video_list layout to typed fields. Both
 * inflate methods end in bind, which looks up each id in order and throws a NullPointerException
 * naming the first one missing. Instances come only from bind, so every field is non-null.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;

public final class ActivityGameVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityGameVideoListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMask,
      @NonNull RecyclerView rvVideoList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivMask = ivMask;
    this.rvVideoList = rvVideoList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // RelativeLayout; with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_game_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameVideoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The success path returns inside this block, so the code after it runs only after a break,
    // with id holding the failing view's id.
    missingId: {
      id = R.id.ivMask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.rvVideoList;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException after all three lookups have succeeded.
      return new ActivityGameVideoListBinding((RelativeLayout) rootView, ivMask, rvVideoList,
          titleBar);
    }
    // getResourceName yields the "package:type/entry" form, so a missing rvVideoList produces a
    // message ending in id/rvVideoList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
