package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.moduleorder.R;

/**
 * Binds the end-game download box of the order detail: the download link and the unlock code, each with its copy button.
 */
public final class LayoutEndGameDownloadInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clEndGameRoot;

  @NonNull
  public final TextView tvCopyDownloadUrl;

  @NonNull
  public final TextView tvCopyUnlockCode;

  @NonNull
  public final TextView tvDownloadUrl;

  @NonNull
  public final TextView tvUnlockCode;

  private LayoutEndGameDownloadInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clEndGameRoot, @NonNull TextView tvCopyDownloadUrl, @NonNull TextView tvCopyUnlockCode, @NonNull TextView tvDownloadUrl, @NonNull TextView tvUnlockCode) {
    this.rootView = rootView;
    this.clEndGameRoot = clEndGameRoot;
    this.tvCopyDownloadUrl = tvCopyDownloadUrl;
    this.tvCopyUnlockCode = tvCopyUnlockCode;
    this.tvDownloadUrl = tvDownloadUrl;
    this.tvUnlockCode = tvUnlockCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEndGameDownloadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEndGameDownloadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_end_game_download_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEndGameDownloadInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clEndGameRoot;
      LinearLayout clEndGameRoot = ViewBindings.findChildViewById(rootView, id);
      if (clEndGameRoot == null) {
        break missingId;
      }
      id = R.id.tvCopyDownloadUrl;
      TextView tvCopyDownloadUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyDownloadUrl == null) {
        break missingId;
      }
      id = R.id.tvCopyUnlockCode;
      TextView tvCopyUnlockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUnlockCode == null) {
        break missingId;
      }
      id = R.id.tvDownloadUrl;
      TextView tvDownloadUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadUrl == null) {
        break missingId;
      }
      id = R.id.tvUnlockCode;
      TextView tvUnlockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockCode == null) {
        break missingId;
      }
      return new LayoutEndGameDownloadInfoBinding((FrameLayout) rootView, clEndGameRoot, tvCopyDownloadUrl, tvCopyUnlockCode, tvDownloadUrl, tvUnlockCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
