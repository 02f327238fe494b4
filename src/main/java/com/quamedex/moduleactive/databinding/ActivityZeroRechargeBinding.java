/*
 * Binds the activity_zero_recharge layout, rooted at a ConstraintLayout, to fifteen typed child
 * view fields, among them two EditText inputs and two RecyclerViews. inflate creates the view tree
 * and forwards its root to bind, and callers may also call bind on an existing root. bind resolves
 * each id in a fixed order and calls the private constructor only once every lookup succeeds, so a
 * built instance holds no null view. The first missing view ends binding with a
 * NullPointerException that names its resource.
 */
package com.quamedex.moduleactive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleactive.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ActivityZeroRechargeBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so a non-ConstraintLayout root throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * etPhoneCardPin and etPhoneCardSerial are read from ids et_phone_card_pin and
   * et_phone_card_serial; the binding only holds them and reads no text.
   */
  @NonNull
  public final EditText etPhoneCardPin;

  @NonNull
  public final EditText etPhoneCardSerial;

  @NonNull
  public final ImageView ivRechargeBg;

  @NonNull
  public final JudgeNestedScrollView judgeNestedScrollView;

  @NonNull
  public final LinearLayoutCompat operatorLayout;

  /**
   * operatorRView and rechargeListView are both RecyclerViews but come from different ids, so each
   * is a separate instance.
   */
  @NonNull
  public final RecyclerView operatorRView;

  /**
   * rechargeBtnRoot is a FrameLayout, while tvRecharge below is a BLTextView read from id
   * tv_recharge.
   */
  @NonNull
  public final FrameLayout rechargeBtnRoot;

  @NonNull
  public final RecyclerView rechargeListView;

  @NonNull
  public final BLLinearLayout rechargeSelectLayout;

  @NonNull
  public final RobotoBoldFontTextView ruleView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvFunctionName;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final BLTextView tvRecharge;

  /**
   * Private and reached only from bind, after all fifteen references have been checked for null.
   */
  private ActivityZeroRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhoneCardPin, @NonNull EditText etPhoneCardSerial,
      @NonNull ImageView ivRechargeBg, @NonNull JudgeNestedScrollView judgeNestedScrollView,
      @NonNull LinearLayoutCompat operatorLayout, @NonNull RecyclerView operatorRView,
      @NonNull FrameLayout rechargeBtnRoot, @NonNull RecyclerView rechargeListView,
      @NonNull BLLinearLayout rechargeSelectLayout, @NonNull RobotoBoldFontTextView ruleView,
      @NonNull TitleBar titleBar, @NonNull TextView tvCardName, @NonNull TextView tvFunctionName,
      @NonNull TextView tvRate, @NonNull BLTextView tvRecharge) {
    this.rootView = rootView;
    this.etPhoneCardPin = etPhoneCardPin;
    this.etPhoneCardSerial = etPhoneCardSerial;
    this.ivRechargeBg = ivRechargeBg;
    this.judgeNestedScrollView = judgeNestedScrollView;
    this.operatorLayout = operatorLayout;
    this.operatorRView = operatorRView;
    this.rechargeBtnRoot = rechargeBtnRoot;
    this.rechargeListView = rechargeListView;
    this.rechargeSelectLayout = rechargeSelectLayout;
    this.ruleView = ruleView;
    this.titleBar = titleBar;
    this.tvCardName = tvCardName;
    this.tvFunctionName = tvFunctionName;
    this.tvRate = tvRate;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZeroRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZeroRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand makes the returned view the layout root; a
    // given parent still provides its layout params.
    View root = inflater.inflate(R.layout.activity_zero_recharge, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZeroRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The code after this block runs only when a lookup failed, since a full success returns from
    // inside it.
    missingId: {
      // Lookups follow this order; if et_phone_card_pin and tv_recharge were both absent, only
      // et_phone_card_pin would be reported.
      id = R.id.et_phone_card_pin;
      EditText etPhoneCardPin = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCardPin == null) {
        break missingId;
      }

      id = R.id.et_phone_card_serial;
      EditText etPhoneCardSerial = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCardSerial == null) {
        break missingId;
      }

      id = R.id.ivRechargeBg;
      ImageView ivRechargeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeBg == null) {
        break missingId;
      }

      id = R.id.judgeNestedScrollView;
      JudgeNestedScrollView judgeNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (judgeNestedScrollView == null) {
        break missingId;
      }

      id = R.id.operatorLayout;
      LinearLayoutCompat operatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorLayout == null) {
        break missingId;
      }

      id = R.id.operatorRView;
      RecyclerView operatorRView = ViewBindings.findChildViewById(rootView, id);
      if (operatorRView == null) {
        break missingId;
      }

      id = R.id.rechargeBtnRoot;
      FrameLayout rechargeBtnRoot = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBtnRoot == null) {
        break missingId;
      }

      id = R.id.rechargeListView;
      RecyclerView rechargeListView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeListView == null) {
        break missingId;
      }

      id = R.id.rechargeSelectLayout;
      BLLinearLayout rechargeSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeSelectLayout == null) {
        break missingId;
      }

      id = R.id.ruleView;
      RobotoBoldFontTextView ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvFunctionName;
      TextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionName == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // The only snake_case id besides the two EditText ids; renaming it in the layout means
      // changing this reference too.
      id = R.id.tv_recharge;
      BLTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views, which meets the constructor's
      // @NonNull parameters.
      return new ActivityZeroRechargeBinding((ConstraintLayout) rootView, etPhoneCardPin,
          etPhoneCardSerial, ivRechargeBg, judgeNestedScrollView, operatorLayout, operatorRView,
          rechargeBtnRoot, rechargeListView, rechargeSelectLayout, ruleView, titleBar, tvCardName,
          tvFunctionName, tvRate, tvRecharge);
    }
    // getResourceName gives package:type/entry, so a missing operatorRView produces a message
    // ending with id/operatorRView.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; no partly bound object is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
