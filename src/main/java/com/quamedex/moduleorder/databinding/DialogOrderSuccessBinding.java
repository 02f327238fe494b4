/*
 * Binds two child views of the dialog_order_success layout, a BLLinearLayout and a text view,
 * under a RelativeLayout root. inflate builds the layout unattached, adds it to parent on request
 * and calls bind. bind throws a NullPointerException naming the first missing id rather than
 * building a partial binding.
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
import com.noober.background.view.BLLinearLayout;

public final class DialogOrderSuccessBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLLinearLayout llSuccessLayout;

  @NonNull
  public final RobotoRegularFontTextView tvPaymentContent;

  private DialogOrderSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull BLLinearLayout llSuccessLayout,
      @NonNull RobotoRegularFontTextView tvPaymentContent) {
    this.rootView = rootView;
    this.llSuccessLayout = llSuccessLayout;
    this.tvPaymentContent = tvPaymentContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView.
   */
  @NonNull
  public static DialogOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderSuccessBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If ll_success_layout is missing, the block is left at once and tvPaymentContent is never
      // looked up.
      id = R.id.ll_success_layout;
      BLLinearLayout llSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessLayout == null) {
        break missingId;
      }

      id = R.id.tvPaymentContent;
      RobotoRegularFontTextView tvPaymentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentContent == null) {
        break missingId;
      }

      // Reached only when both lookups have succeeded.
      return new DialogOrderSuccessBinding((RelativeLayout) rootView, llSuccessLayout,
          tvPaymentContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
