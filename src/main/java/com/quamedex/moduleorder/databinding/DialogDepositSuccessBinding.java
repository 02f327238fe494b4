/*
 * Binds the deposit-success dialog, a RelativeLayout root with one payment-content text view, into
 * a typed object. inflate creates the layout and passes it to bind. bind finds the text view by ID
 * and throws, naming that ID, when it is missing.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;

public final class DialogDepositSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RobotoRegularFontTextView tvPaymentContent;

  private DialogDepositSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RobotoRegularFontTextView tvPaymentContent) {
    this.rootView = rootView;
    this.tvPaymentContent = tvPaymentContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepositSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. It is added to only when attachToParent is
    // true, and must then be non-null.
    View root = inflater.inflate(R.layout.dialog_deposit_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepositSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is camelCase, matching the field name, unlike the snake_case IDs in the other
      // dialogs.
      id = R.id.tvPaymentContent;
      RobotoRegularFontTextView tvPaymentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentContent == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast.
      return new DialogDepositSuccessBinding((RelativeLayout) rootView, tvPaymentContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
