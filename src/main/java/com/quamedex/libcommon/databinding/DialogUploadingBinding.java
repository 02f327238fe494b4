/*
 * Binds the dialog_uploading layout to typed fields. inflate builds the view tree, optionally adds
 * it to the parent, then hands it to bind. bind looks up the account picture ImageView and the
 * notice text view by id, and calls the private constructor only when both exist, so every public
 * field is non-null once a binding exists. A missing view ends in a NullPointerException naming
 * its resource.
 */
package com.quamedex.libcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.R;

public final class DialogUploadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountPicView;

  @NonNull
  public final RobotoRegularFontTextView noticeMessageView;

  private DialogUploadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountPicView, @NonNull RobotoRegularFontTextView noticeMessageView) {
    this.rootView = rootView;
    this.accountPicView = accountPicView;
    this.noticeMessageView = noticeMessageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and attaching is done separately
    // by addView, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadingBinding bind(@NonNull View rootView) {
    // id holds the id of the first missing view when the block is left early.
    int id;
    missingId: {
      id = R.id.ivAccountPicUploading;
      ImageView accountPicView = ViewBindings.findChildViewById(rootView, id);
      if (accountPicView == null) {
        break missingId;
      }

      id = R.id.tv_notice_message;
      RobotoRegularFontTextView noticeMessageView = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessageView == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a RelativeLayout.
      return new DialogUploadingBinding((RelativeLayout) rootView, accountPicView,
          noticeMessageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
