/*
 * Holds typed references to the views of the account security instruction layout, so screen code
 * can reach them without repeated id lookups. Both inflate overloads turn the layout resource into
 * a view tree and pass it to bind. bind finds each required child by id, in field order, and then
 * either builds the binding through the private constructor or throws NullPointerException naming
 * the first id it could not find. Every reference is final and set once, so a binding stays tied
 * to the tree it was built from.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityAccountSecurityInstructionBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a layout whose root tag is another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout btnConfirmContainer;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final BLLinearLayout limitInfoContainer;

  @NonNull
  public final ConstraintLayout protocolContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoRegularFontTextView tvContactClientService;

  @NonNull
  public final RobotoRegularFontTextView tvLimitPeriod;

  @NonNull
  public final RobotoRegularFontTextView tvLimitReason;

  @NonNull
  public final RobotoRegularFontTextView tvLimitTimes;

  @NonNull
  public final RobotoRegularFontTextView tvLimitType;

  @NonNull
  public final RobotoRegularFontTextView tvProtocol;

  @NonNull
  public final RobotoRegularFontTextView tvText1;

  @NonNull
  public final RobotoRegularFontTextView tvText2;

  @NonNull
  public final RobotoRegularFontTextView tvText3;

  @NonNull
  public final RobotoRegularFontTextView tvText4;

  private ActivityAccountSecurityInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout btnConfirmContainer, @NonNull ImageView ivCheckbox,
      @NonNull BLLinearLayout limitInfoContainer, @NonNull ConstraintLayout protocolContainer,
      @NonNull TitleBar titleBar, @NonNull RobotoRegularFontTextView tvContactClientService,
      @NonNull RobotoRegularFontTextView tvLimitPeriod,
      @NonNull RobotoRegularFontTextView tvLimitReason,
      @NonNull RobotoRegularFontTextView tvLimitTimes,
      @NonNull RobotoRegularFontTextView tvLimitType, @NonNull RobotoRegularFontTextView tvProtocol,
      @NonNull RobotoRegularFontTextView tvText1, @NonNull RobotoRegularFontTextView tvText2,
      @NonNull RobotoRegularFontTextView tvText3, @NonNull RobotoRegularFontTextView tvText4) {
    this.rootView = rootView;
    this.btnConfirmContainer = btnConfirmContainer;
    this.ivCheckbox = ivCheckbox;
    this.limitInfoContainer = limitInfoContainer;
    this.protocolContainer = protocolContainer;
    this.titleBar = titleBar;
    this.tvContactClientService = tvContactClientService;
    this.tvLimitPeriod = tvLimitPeriod;
    this.tvLimitReason = tvLimitReason;
    this.tvLimitTimes = tvLimitTimes;
    this.tvLimitType = tvLimitType;
    this.tvProtocol = tvProtocol;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
  }

  /**
   * Returns the same view that was passed to bind, not a copy or a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater drops root-tag layout attributes that need a parent's
   * LayoutParams, and the caller must add the root to a container itself.
   */
  @NonNull
  public static ActivityAccountSecurityInstructionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes the parent serve only to build the root's
    // LayoutParams, so inflate returns the layout root rather than the parent, and bind receives
    // that root.
    View root = inflater.inflate(R.layout.activity_account_security_instruction, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, whether it was inflated here or elsewhere;
   * lookups search only inside rootView.
   */
  @NonNull
  public static ActivityAccountSecurityInstructionBinding bind(@NonNull View rootView) {
    // Look up each child view in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id just
    // searched. For example, if tvLimitReason is absent, the searches for btnConfirmContainer
    // through tvLimitPeriod succeed, the block exits with id equal to R.id.tvLimitReason, and the
    // later views are never looked up.
    missingId: {
      id = R.id.btnConfirmContainer;
      BLConstraintLayout btnConfirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmContainer == null) {
        break missingId;
      }

      id = R.id.ivCheckbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.limitInfoContainer;
      BLLinearLayout limitInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (limitInfoContainer == null) {
        break missingId;
      }

      id = R.id.protocolContainer;
      ConstraintLayout protocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (protocolContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvContactClientService;
      RobotoRegularFontTextView tvContactClientService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactClientService == null) {
        break missingId;
      }

      id = R.id.tvLimitPeriod;
      RobotoRegularFontTextView tvLimitPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitPeriod == null) {
        break missingId;
      }

      id = R.id.tvLimitReason;
      RobotoRegularFontTextView tvLimitReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitReason == null) {
        break missingId;
      }

      id = R.id.tvLimitTimes;
      RobotoRegularFontTextView tvLimitTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTimes == null) {
        break missingId;
      }

      id = R.id.tvLimitType;
      RobotoRegularFontTextView tvLimitType = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitType == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      RobotoRegularFontTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvText1;
      RobotoRegularFontTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvText2;
      RobotoRegularFontTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tvText3;
      RobotoRegularFontTextView tvText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tvText4;
      RobotoRegularFontTextView tvText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvText4 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have returned views.
      return new ActivityAccountSecurityInstructionBinding((ConstraintLayout) rootView,
          btnConfirmContainer, ivCheckbox, limitInfoContainer, protocolContainer, titleBar,
          tvContactClientService, tvLimitPeriod, tvLimitReason, tvLimitTimes, tvLimitType,
          tvProtocol, tvText1, tvText2, tvText3, tvText4);
    }
    // getResourceName gives the qualified package:type/entry form, so the message names the exact
    // resource that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // On failure the caller gets this exception and never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
