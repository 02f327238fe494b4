/*
 * Holds typed references to the bank selection screen's bank list RecyclerView, bank name EditText
 * and title bar. inflate builds the tree from R.layout.user_activity_select_bank and passes it to
 * bind. bind looks up the three children in order and either builds the instance or throws, naming
 * the first id it could not find.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivitySelectBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bankListRV;

  @NonNull
  public final EditText etBankNameInput;

  /**
   * Looked up under R.id.title_bar, whose spelling differs from the field name.
   */
  @NonNull
  public final TitleBar titleBar;

  private UserActivitySelectBankBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bankListRV, @NonNull EditText etBankNameInput,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bankListRV = bankListRV;
    this.etBankNameInput = etBankNameInput;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run bankListRV, etBankNameInput, title_bar. If etBankNameInput is absent, id holds
   * R.id.etBankNameInput at the break, title_bar is never searched, and the exception names
   * etBankNameInput.
   */
  @NonNull
  public static UserActivitySelectBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bankListRV;
      RecyclerView bankListRV = ViewBindings.findChildViewById(rootView, id);
      if (bankListRV == null) {
        break missingId;
      }

      id = R.id.etBankNameInput;
      EditText etBankNameInput = ViewBindings.findChildViewById(rootView, id);
      if (etBankNameInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only with all three children found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new UserActivitySelectBankBinding((LinearLayout) rootView, bankListRV,
          etBankNameInput, titleBar);
    }
    // Reached only by a break, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserActivitySelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here, with manual attachment below, keeps the parent's layout params and still hands
    // bind the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.user_activity_select_bank, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
