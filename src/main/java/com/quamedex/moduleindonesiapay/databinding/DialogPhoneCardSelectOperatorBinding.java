/*
 * Gives typed access to the dialog_phone_card_select_operator layout: a title, cancel and confirm
 * labels, a RecyclerView and an inner BLLinearLayout. inflate creates the tree, and bind resolves
 * the five children in order, throwing on the first missing one before any holder exists. The
 * FrameLayout root returned by getRoot is distinct from rootContainer, which is one of its
 * descendants.
 */
package com.quamedex.moduleindonesiapay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleindonesiapay.R;
import com.noober.background.view.BLLinearLayout;

public final class DialogPhoneCardSelectOperatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RobotoRegularFontTextView operatorListCancel;

  @NonNull
  public final RobotoRegularFontTextView operatorListConfirm;

  /**
   * Despite its name, this is not the root. bind finds it by id below the FrameLayout root, and
   * findChildViewById never matches the root view itself.
   */
  @NonNull
  public final BLLinearLayout rootContainer;

  @NonNull
  public final RecyclerView rvOperator;

  @NonNull
  public final RobotoRegularFontTextView tvTitle;

  private DialogPhoneCardSelectOperatorBinding(@NonNull FrameLayout rootView,
      @NonNull RobotoRegularFontTextView operatorListCancel,
      @NonNull RobotoRegularFontTextView operatorListConfirm,
      @NonNull BLLinearLayout rootContainer, @NonNull RecyclerView rvOperator,
      @NonNull RobotoRegularFontTextView tvTitle) {
    this.rootView = rootView;
    this.operatorListCancel = operatorListCancel;
    this.operatorListConfirm = operatorListConfirm;
    this.rootContainer = rootContainer;
    this.rvOperator = rvOperator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneCardSelectOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below attaches only when asked to, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_card_select_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCardSelectOperatorBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.operatorListCancel;
      RobotoRegularFontTextView operatorListCancel = ViewBindings.findChildViewById(rootView, id);
      if (operatorListCancel == null) {
        break missingId;
      }

      id = R.id.operatorListConfirm;
      RobotoRegularFontTextView operatorListConfirm = ViewBindings.findChildViewById(rootView, id);
      if (operatorListConfirm == null) {
        break missingId;
      }

      // If the layout gave its root view this id instead of a descendant, this lookup would return
      // null and bind would throw.
      id = R.id.rootContainer;
      BLLinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.rvOperator;
      RecyclerView rvOperator = ViewBindings.findChildViewById(rootView, id);
      if (rvOperator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RobotoRegularFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this throws ClassCastException even though every
      // child was found.
      return new DialogPhoneCardSelectOperatorBinding((FrameLayout) rootView, operatorListCancel,
          operatorListConfirm, rootContainer, rvOperator, tvTitle);
    }
    // For example, a layout that has the two labels and rootContainer but no rvOperator reports a
    // name ending in :id/rvOperator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
