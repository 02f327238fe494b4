/*
 * Binds the seven views of the payment-state dialog layout, whose root is a FrameLayout, to typed
 * fields. Each inflate overload inflates the layout and passes its root to bind. bind finds each
 * id among the root's descendants in alphabetical order of id name. It returns an instance once
 * all seven are found, and otherwise throws a NullPointerException naming the first absent id.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulehome.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;

public final class DialogPayStateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout rather than a ConstraintLayout, so the
   * layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from R.id.buyAgainTv, a different id from the tv_buy_again used by the lottery-code
   * dialog binding.
   */
  @NonNull
  public final BLTextView buyAgainTv;

  /**
   * Bound from R.id.iv_comment_close; stateIcon below comes from R.id.iv_comment_state.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ShapeableImageView stateIcon;

  /**
   * Bound from R.id.lotteryCodeRV; since R fields are case-sensitive, this is a separate id from
   * R.id.lotteryCodeRv in the lottery-code binding.
   */
  @NonNull
  public final RecyclerView lotteryCodeRv;

  @NonNull
  public final RobotoMediumFontTextView stateTv;

  @NonNull
  public final RobotoRegularFontTextView tipTv;

  /**
   * Bound from R.id.write_comment_title.
   */
  @NonNull
  public final ConstraintLayout writeCommentTitle;

  private DialogPayStateBinding(@NonNull FrameLayout rootView, @NonNull BLTextView buyAgainTv,
      @NonNull ImageView closeIcon, @NonNull ShapeableImageView stateIcon,
      @NonNull RecyclerView lotteryCodeRv, @NonNull RobotoMediumFontTextView stateTv,
      @NonNull RobotoRegularFontTextView tipTv, @NonNull ConstraintLayout writeCommentTitle) {
    this.rootView = rootView;
    this.buyAgainTv = buyAgainTv;
    this.closeIcon = closeIcon;
    this.stateIcon = stateIcon;
    this.lotteryCodeRv = lotteryCodeRv;
    this.stateTv = stateTv;
    this.tipTv = tipTv;
    this.writeCommentTitle = writeCommentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach set to false returns the layout's own
    // FrameLayout root, which bind expects, instead of the parent.
    View root = inflater.inflate(R.layout.dialog_pay_state, parent, false);
    if (attachToParent) {
      // Attached manually, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayStateBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buyAgainTv;
      BLTextView buyAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (buyAgainTv == null) {
        break missingId;
      }

      id = R.id.iv_comment_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment_state;
      ShapeableImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.lotteryCodeRV;
      RecyclerView lotteryCodeRv = ViewBindings.findChildViewById(rootView, id);
      if (lotteryCodeRv == null) {
        break missingId;
      }

      id = R.id.stateTv;
      RobotoMediumFontTextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      RobotoRegularFontTextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.write_comment_title;
      ConstraintLayout writeCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view, so every public field of the result is
      // non-null.
      return new DialogPayStateBinding((FrameLayout) rootView, buyAgainTv, closeIcon, stateIcon,
          lotteryCodeRv, stateTv, tipTv, writeCommentTitle);
    }
    // Resolves the id held when the block was left, giving a readable name instead of a raw
    // integer in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
