package com.quamedex.moduleindonesiapay.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleindonesiapay.R;

/**
 * Binds pay_item_phonecard_root_indonesia (included by activity_pay_recharge): the phone-card
 * part of the recharge page, with its operator and amount grids, the card's PIN and serial, and
 * its submit button (id tv_recharge).
 */
public final class PayItemPhonecardRootIndonesiaBinding implements ViewBinding {

  /** A titled grid: its title, the grid, and the section itself (a child of a LinearLayout). */
  public static final class Section {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView recycler;

    Section(@NonNull LinearLayout container) {
      this.container = container;
      this.title = container.findViewById(R.id.section_title);
      this.recycler = container.findViewById(R.id.section_recycler);
    }
  }

  /** The card's PIN and serial fields. */
  public static final class CardFields {
    @NonNull
    public final EditText etPhoneCardPin;
    @NonNull
    public final EditText etPhoneCardSerial;

    CardFields(@NonNull View view) {
      this.etPhoneCardPin = view.findViewById(R.id.et_phone_card_pin);
      this.etPhoneCardSerial = view.findViewById(R.id.et_phone_card_serial);
    }
  }

  /** The submit button and the frame around it. */
  public static final class Submit {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView button;

    Submit(@NonNull FrameLayout container) {
      this.container = container;
      this.button = container.findViewById(R.id.tv_recharge);
    }
  }

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout phoneCardContainer;

  @NonNull
  public final Section operatorSection;

  @NonNull
  public final Section amountSection;

  @NonNull
  public final CardFields phoneCardAmount;

  @NonNull
  public final Submit phoneCardSubmit;

  private PayItemPhonecardRootIndonesiaBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout phoneCardContainer, @NonNull Section operatorSection,
      @NonNull Section amountSection, @NonNull CardFields phoneCardAmount,
      @NonNull Submit phoneCardSubmit) {
    this.rootView = rootView;
    this.phoneCardContainer = phoneCardContainer;
    this.operatorSection = operatorSection;
    this.amountSection = amountSection;
    this.phoneCardAmount = phoneCardAmount;
    this.phoneCardSubmit = phoneCardSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayItemPhonecardRootIndonesiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phone_card_container;
      LinearLayout phoneCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardContainer == null) {
        break missingId;
      }

      id = R.id.operator_section;
      LinearLayout operatorSection = ViewBindings.findChildViewById(rootView, id);
      if (operatorSection == null) {
        break missingId;
      }

      id = R.id.amount_section;
      LinearLayout amountSection = ViewBindings.findChildViewById(rootView, id);
      if (amountSection == null) {
        break missingId;
      }

      id = R.id.phone_card_amount;
      View phoneCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardAmount == null) {
        break missingId;
      }

      id = R.id.phone_card_submit;
      FrameLayout phoneCardSubmit = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardSubmit == null) {
        break missingId;
      }

      return new PayItemPhonecardRootIndonesiaBinding((FrameLayout) rootView, phoneCardContainer,
          new Section(operatorSection), new Section(amountSection), new CardFields(phoneCardAmount),
          new Submit(phoneCardSubmit));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
