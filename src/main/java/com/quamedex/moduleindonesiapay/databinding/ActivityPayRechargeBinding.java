/*
 * Binds activity_pay_recharge. inflate inflates the layout and passes its root to bind, which
 * looks up each referenced child by id in a fixed order and builds the binding only if all of them
 * are found. Three ids point to included layouts, and bind wraps each of those views in that
 * layout's own binding class so its children are reachable through nested fields. A missing id
 * stops bind with a NullPointerException naming it, so bind never returns a partly filled binding.
 */
package com.quamedex.moduleindonesiapay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.FitSystemWindowLinearLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleindonesiapay.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityPayRechargeBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to FitSystemWindowLinearLayout, so the
   * layout's root must be that class.
   */
  @NonNull
  private final FitSystemWindowLinearLayout rootView;

  @NonNull
  public final LinearLayout childView;

  @NonNull
  public final EditText etAppotaCode;

  @NonNull
  public final EditText etAppotaSerial;

  @NonNull
  public final EditText etMoneyToRecharge;

  @NonNull
  public final LinearLayout inputArea;

  /**
   * Nested binding built by PayItemRechargeBtnIndonesiaBinding.bind on the view with id
   * layoutAppotaCardBtn during this class's bind.
   */
  @NonNull
  public final PayItemRechargeBtnIndonesiaBinding layoutAppotaCardBtn;

  @NonNull
  public final PayItemPhonecardRootIndonesiaBinding layoutPhoneCardIndonesia;

  /**
   * Second instance of the same button binding class, bound to a different included view; the two
   * share a class but not their views.
   */
  @NonNull
  public final PayItemRechargeBtnIndonesiaBinding layoutRechargeBtnIndonesia;

  @NonNull
  public final LinearLayout llAppotaContainer;

  @NonNull
  public final BLLinearLayout llPyooContainer;

  @NonNull
  public final LinearLayout rechargeAmountContainer;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCurrencySymbol;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvOtherAmount;

  @NonNull
  public final TextView tvText;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View viewPlaceHolder;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private ActivityPayRechargeBinding(@NonNull FitSystemWindowLinearLayout rootView,
      @NonNull LinearLayout childView, @NonNull EditText etAppotaCode,
      @NonNull EditText etAppotaSerial, @NonNull EditText etMoneyToRecharge,
      @NonNull LinearLayout inputArea, @NonNull PayItemRechargeBtnIndonesiaBinding layoutAppotaCardBtn,
      @NonNull PayItemPhonecardRootIndonesiaBinding layoutPhoneCardIndonesia,
      @NonNull PayItemRechargeBtnIndonesiaBinding layoutRechargeBtnIndonesia,
      @NonNull LinearLayout llAppotaContainer, @NonNull BLLinearLayout llPyooContainer,
      @NonNull LinearLayout rechargeAmountContainer, @NonNull RecyclerView rvRecharge,
      @NonNull NestedScrollView scrollView, @NonNull TitleBar titleBar,
      @NonNull TextView tvCurrencySymbol, @NonNull TextView tvHide, @NonNull TextView tvOtherAmount,
      @NonNull TextView tvText, @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.childView = childView;
    this.etAppotaCode = etAppotaCode;
    this.etAppotaSerial = etAppotaSerial;
    this.etMoneyToRecharge = etMoneyToRecharge;
    this.inputArea = inputArea;
    this.layoutAppotaCardBtn = layoutAppotaCardBtn;
    this.layoutPhoneCardIndonesia = layoutPhoneCardIndonesia;
    this.layoutRechargeBtnIndonesia = layoutRechargeBtnIndonesia;
    this.llAppotaContainer = llAppotaContainer;
    this.llPyooContainer = llPyooContainer;
    this.rechargeAmountContainer = rechargeAmountContainer;
    this.rvRecharge = rvRecharge;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvCurrencySymbol = tvCurrencySymbol;
    this.tvHide = tvHide;
    this.tvOtherAmount = tvOtherAmount;
    this.tvText = tvText;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public FitSystemWindowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than the parent. When attachToParent is true, the
    // root is added with addView afterwards, and bind runs either way.
    View root = inflater.inflate(R.layout.activity_pay_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayRechargeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing child view can be reported by name.
    int id;
    // Lookups run in this order, and the first one that returns null breaks out with id still set
    // to it, so only the first missing view is reported. Example: if both et_appota_serial and
    // tv_hide were absent, the message would name et_appota_serial.
    missingId: {
      id = R.id.childView;
      LinearLayout childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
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

      id = R.id.et_money_to_recharge;
      EditText etMoneyToRecharge = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyToRecharge == null) {
        break missingId;
      }

      id = R.id.input_area;
      LinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.layoutAppotaCardBtn;
      // Found as a plain View; the included layout is then bound by its own binding class on the
      // next line.
      View layoutAppotaCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppotaCardBtn == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, and the nested binding, not the raw view, is what
      // the constructor receives.
      PayItemRechargeBtnIndonesiaBinding binding_layoutAppotaCardBtn = PayItemRechargeBtnIndonesiaBinding.bind(layoutAppotaCardBtn);

      id = R.id.layoutPhoneCardIndonesia;
      View layoutPhoneCardIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneCardIndonesia == null) {
        break missingId;
      }
      PayItemPhonecardRootIndonesiaBinding binding_layoutPhoneCardIndonesia = PayItemPhonecardRootIndonesiaBinding.bind(layoutPhoneCardIndonesia);

      id = R.id.layoutRechargeBtn_indonesia;
      View layoutRechargeBtnIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (layoutRechargeBtnIndonesia == null) {
        break missingId;
      }
      PayItemRechargeBtnIndonesiaBinding binding_layoutRechargeBtnIndonesia = PayItemRechargeBtnIndonesiaBinding.bind(layoutRechargeBtnIndonesia);

      id = R.id.ll_appota_container;
      LinearLayout llAppotaContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAppotaContainer == null) {
        break missingId;
      }

      id = R.id.ll_pyoo_container;
      BLLinearLayout llPyooContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPyooContainer == null) {
        break missingId;
      }

      id = R.id.recharge_amount_container;
      LinearLayout rechargeAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmountContainer == null) {
        break missingId;
      }

      id = R.id.rv_recharge;
      RecyclerView rvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvRecharge == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_currency_symbol;
      TextView tvCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_other_amount;
      TextView tvOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAmount == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Argument order must match the constructor's
      // parameter list, because neighbours such as the four TextViews share a type and a swap
      // would still compile.
      return new ActivityPayRechargeBinding((FitSystemWindowLinearLayout) rootView, childView,
          etAppotaCode, etAppotaSerial, etMoneyToRecharge, inputArea,
          binding_layoutAppotaCardBtn, binding_layoutPhoneCardIndonesia,
          binding_layoutRechargeBtnIndonesia, llAppotaContainer, llPyooContainer,
          rechargeAmountContainer, rvRecharge, scrollView, titleBar, tvCurrencySymbol, tvHide,
          tvOtherAmount, tvText, viewPlaceHolder);
    }
    // Reached only through a break; getResourceName turns the stored int id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
