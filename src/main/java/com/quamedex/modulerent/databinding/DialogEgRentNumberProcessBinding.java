/*
 * Binds the dialog_eg_rent_number_process layout, with a BLFrameLayout as root, to a text button
 * and a RecyclerView. inflate takes a parent and an attach flag, inflates without attaching,
 * optionally adds the root to parent, and then calls bind. bind resolves btn_rent_know and then
 * numberRecyclerView, and throws a NullPointerException naming the first one that is absent.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulerent.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;

public final class DialogEgRentNumberProcessBinding implements ViewBinding {
  /**
   * Typed as BLFrameLayout because bind casts the root view to that type; a plain FrameLayout root
   * would fail the cast.
   */
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final BLTextView btnRentKnow;

  @NonNull
  public final RecyclerView numberRecyclerView;

  private DialogEgRentNumberProcessBinding(@NonNull BLFrameLayout rootView,
      @NonNull BLTextView btnRentKnow, @NonNull RecyclerView numberRecyclerView) {
    this.rootView = rootView;
    this.btnRentKnow = btnRentKnow;
    this.numberRecyclerView = numberRecyclerView;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static DialogEgRentNumberProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_eg_rent_number_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEgRentNumberProcessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Lookups stop at the first failure: if both views are missing, only btn_rent_know is
    // reported.
    missingId: {
      id = R.id.btn_rent_know;
      BLTextView btnRentKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnRentKnow == null) {
        break missingId;
      }

      id = R.id.numberRecyclerView;
      RecyclerView numberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (numberRecyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups return views; the cast then requires the root view to be a
      // BLFrameLayout.
      return new DialogEgRentNumberProcessBinding((BLFrameLayout) rootView, btnRentKnow,
          numberRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
