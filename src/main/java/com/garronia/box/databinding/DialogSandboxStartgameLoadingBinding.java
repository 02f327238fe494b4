package com.garronia.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garronia.box.R;

/**
 * Binds dialog_sandbox_startgame_loading: the step text, the copying block shown while the game is
 * prepared, and the close button.
 */
public final class DialogSandboxStartgameLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutCopying;

  @NonNull
  public final TextView tvLoadingTips;

  private DialogSandboxStartgameLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutCopying,
      @NonNull TextView tvLoadingTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutCopying = layoutCopying;
    this.tvLoadingTips = tvLoadingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSandboxStartgameLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sandbox_startgame_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSandboxStartgameLoadingBinding bind(@NonNull View rootView) {
    int id = R.id.ivClose;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose != null) {
      id = R.id.layoutCopying;
      LinearLayout layoutCopying = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopying != null) {
        id = R.id.tvLoadingTips;
        TextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
        if (tvLoadingTips != null) {
          return new DialogSandboxStartgameLoadingBinding((LinearLayout) rootView, ivClose,
              layoutCopying, tvLoadingTips);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
