/*
 * Inflates the dialog_input_appota_card layout, or wraps a view already inflated from it, and
 * holds typed references to its recharge button, two EditText inputs and close icon. Callers use
 * either inflate or bind, and inflate always ends in bind. bind looks up every child and fails on
 * the first one it cannot find. Only after all four are found does it build the holder, whose
 * fields are final and whose root is reached through getRoot.
 */
package com.quamedex.moduleindonesiapay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleindonesiapay.R;
import com.noober.background.view.BLTextView;

public final class DialogInputAppotaCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnRecharge;

  @NonNull
  public final EditText etAppotaCode;

  @NonNull
  public final EditText etAppotaSerial;

  @NonNull
  public final ImageView ivClose;

  private DialogInputAppotaCardBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView btnRecharge, @NonNull EditText etAppotaCode,
      @NonNull EditText etAppotaSerial, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.etAppotaCode = etAppotaCode;
    this.etAppotaSerial = etAppotaSerial;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputAppotaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params. Attaching is
    // left to the addView call below, and when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_input_appota_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputAppotaCardBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_recharge;
      // findChildViewById searches the views below the root, not the root itself. It returns the
      // match cast to BLTextView, so a view of another class under this id raises
      // ClassCastException here instead of the NullPointerException below.
      BLTextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.et_appota_code;
      EditText etAppotaCode = ViewBindings.findChildViewById(rootView, id);
      if (etAppotaCode == null) {
        break missingId;
      }

      id = R.id.et_appota_serial;
      EditText etAppotaSerial = ViewBindings.findChildViewById(rootView, id);
      if (etAppotaSerial == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned views. The cast requires the
      // layout's root to be a FrameLayout; any other root type throws ClassCastException.
      return new DialogInputAppotaCardBinding((FrameLayout) rootView, btnRecharge, etAppotaCode,
          etAppotaSerial, ivClose);
    }
    // id still holds the lookup that failed. For example, a layout without the close icon yields a
    // message ending in :id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
