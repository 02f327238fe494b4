/*
 * Binds an app update dialog with a close text, a description, a version label and an upgrade
 * button on a ConstraintLayout root. inflate creates the tree from
 * R.layout.user_dialog_app_update, and bind finds four views by id in order and keeps them in
 * final fields. If any id is missing, binding ends with a NullPointerException naming the first
 * absent one.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserDialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, not an ImageView, bound from R.id.tv_close.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvDesc;

  /**
   * Bound from R.id.tv_progress, so text set on btnUpgrade lands in the view the layout gives that
   * id.
   */
  @NonNull
  public final BLTextView btnUpgrade;

  @NonNull
  public final TextView tvVersion;

  private UserDialogAppUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView tvDesc, @NonNull BLTextView btnUpgrade, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvDesc = tvDesc;
    this.btnUpgrade = btnUpgrade;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView step below decides attachment; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.user_dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogAppUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      BLTextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. btnUpgrade is a BLTextView, not a progress
      // widget.
      return new UserDialogAppUpdateBinding((ConstraintLayout) rootView, btnClose, tvDesc,
          btnUpgrade, tvVersion);
    }
    // Runs only after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
