/*
 * Binds the views of the user_activity_account_owner_authenticate_dana layout to 36 typed final
 * fields, so code can reach each view under the root directly. Callers either use one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up every required id in a fixed order. It either builds the binding with all
 * references filled in or throws a NullPointerException naming the first id it could not find. A
 * built binding only holds view references and keeps no other state.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;

public final class UserActivityAccountOwnerAuthenticateDanaBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and handed out only through getRoot; bind casts the
   * root to LinearLayout to fill it, so the layout's outermost element has to be one.
   */
  private final LinearLayout rootView;

  /**
   * Every public view field here is final and set once by the private constructor, and bind only
   * calls that constructor after each lookup has returned non-null, so none of them is null on a
   * built binding.
   */
  public final BLConstraintLayout addIdentityPhotoCotainer;

  public final BLConstraintLayout addIdentityPhotoCotainer2;

  public final BLConstraintLayout centerInfo;

  public final BLConstraintLayout confirm;

  public final RobotoRegularFontTextView confirmDanaId;

  public final BLEditText confirmDanaIdInput;

  public final BLEditText danaIDInput;

  public final RobotoRegularFontTextView danaId;

  public final BLEditText emailInput;

  /**
   * Filled from the snake_case id id_photo_result_container rather than an id spelled like the
   * field; the same holds for idPhotoResultContainer2, ivPhotoForward, llFill and titleBar, whose
   * ids are written out in bind.
   */
  public final BLConstraintLayout idPhotoResultContainer;

  public final BLConstraintLayout idPhotoResultContainer2;

  public final RobotoRegularFontTextView identifyCode;

  public final BLEditText identifyCodeInput;

  public final RobotoRegularFontTextView identifyCodeSign;

  public final ImageView identityPhotoResult;

  public final ImageView identityPhotoResult2;

  public final ImageView identityPhotoResultDelete;

  public final ImageView identityPhotoResultDelete2;

  public final ImageView ivPhotoForward;

  public final BLConstraintLayout llFill;

  public final BLEditText nameInput;

  public final BLEditText phoneNumberInput;

  public final RobotoRegularFontTextView phoneNumberStar;

  public final RobotoRegularFontTextView picTips;

  public final BLEditText receiverNameInput;

  public final RobotoRegularFontTextView tips;

  public final TitleBar titleBar;

  public final RobotoRegularFontTextView tvEmail;

  public final RobotoRegularFontTextView tvName;

  public final RobotoRegularFontTextView tvPhoneNumber;

  public final RobotoRegularFontTextView tvReceiverName;

  public final RobotoRegularFontTextView tvUploadIdentityPhoto;

  public final RobotoRegularFontTextView tvUploadIdentityPhotoSign;

  public final RobotoRegularFontTextView tvZaloNumber;

  public final BLEditText zaloNumberInput;

  public final RobotoRegularFontTextView zaloNumberStar;

  /**
   * Private, so instances come only from bind, directly or through inflate, and every argument has
   * already been found in the layout.
   */
  private UserActivityAccountOwnerAuthenticateDanaBinding(LinearLayout rootView,
      BLConstraintLayout addIdentityPhotoCotainer,
      BLConstraintLayout addIdentityPhotoCotainer2,
      BLConstraintLayout centerInfo, BLConstraintLayout confirm,
      RobotoRegularFontTextView confirmDanaId, BLEditText confirmDanaIdInput,
      BLEditText danaIDInput, RobotoRegularFontTextView danaId,
      BLEditText emailInput, BLConstraintLayout idPhotoResultContainer,
      BLConstraintLayout idPhotoResultContainer2,
      RobotoRegularFontTextView identifyCode, BLEditText identifyCodeInput,
      RobotoRegularFontTextView identifyCodeSign, ImageView identityPhotoResult,
      ImageView identityPhotoResult2, ImageView identityPhotoResultDelete,
      ImageView identityPhotoResultDelete2, ImageView ivPhotoForward,
      BLConstraintLayout llFill, BLEditText nameInput,
      BLEditText phoneNumberInput, RobotoRegularFontTextView phoneNumberStar,
      RobotoRegularFontTextView picTips, BLEditText receiverNameInput,
      RobotoRegularFontTextView tips, TitleBar titleBar,
      RobotoRegularFontTextView tvEmail, RobotoRegularFontTextView tvName,
      RobotoRegularFontTextView tvPhoneNumber,
      RobotoRegularFontTextView tvReceiverName,
      RobotoRegularFontTextView tvUploadIdentityPhoto,
      RobotoRegularFontTextView tvUploadIdentityPhotoSign,
      RobotoRegularFontTextView tvZaloNumber, BLEditText zaloNumberInput,
      RobotoRegularFontTextView zaloNumberStar) {
    // Plain assignments with no null checks of their own; the non-null guarantee rests entirely on
    // bind's lookups running first.
    this.rootView = rootView;
    this.addIdentityPhotoCotainer = addIdentityPhotoCotainer;
    this.addIdentityPhotoCotainer2 = addIdentityPhotoCotainer2;
    this.centerInfo = centerInfo;
    this.confirm = confirm;
    this.confirmDanaId = confirmDanaId;
    this.confirmDanaIdInput = confirmDanaIdInput;
    this.danaIDInput = danaIDInput;
    this.danaId = danaId;
    this.emailInput = emailInput;
    this.idPhotoResultContainer = idPhotoResultContainer;
    this.idPhotoResultContainer2 = idPhotoResultContainer2;
    this.identifyCode = identifyCode;
    this.identifyCodeInput = identifyCodeInput;
    this.identifyCodeSign = identifyCodeSign;
    this.identityPhotoResult = identityPhotoResult;
    this.identityPhotoResult2 = identityPhotoResult2;
    this.identityPhotoResultDelete = identityPhotoResultDelete;
    this.identityPhotoResultDelete2 = identityPhotoResultDelete2;
    this.ivPhotoForward = ivPhotoForward;
    this.llFill = llFill;
    this.nameInput = nameInput;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneNumberStar = phoneNumberStar;
    this.picTips = picTips;
    this.receiverNameInput = receiverNameInput;
    this.tips = tips;
    this.titleBar = titleBar;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvReceiverName = tvReceiverName;
    this.tvUploadIdentityPhoto = tvUploadIdentityPhoto;
    this.tvUploadIdentityPhotoSign = tvUploadIdentityPhotoSign;
    this.tvZaloNumber = tvZaloNumber;
    this.zaloNumberInput = zaloNumberInput;
    this.zaloNumberStar = zaloNumberStar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: passing null and false means the root gets no parent
   * layout params and is not attached anywhere, so the caller has to place it itself.
   */
  public static UserActivityAccountOwnerAuthenticateDanaBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityAccountOwnerAuthenticateDanaBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false even when a parent is given: the parent still
    // supplies layout params for the root, while attaching is left to the explicit addView below,
    // so the returned root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.user_activity_account_owner_authenticate_dana, parent, false);
    // Attaching needs a non-null parent; calling with attachToParent true and a null parent throws
    // a NullPointerException at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required id is missing, the root has already been
    // added to parent when bind throws.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root; rootView must be a LinearLayout that holds
   * every id looked up below.
   */
  public static UserActivityAccountOwnerAuthenticateDanaBinding bind(View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup after a
    // break jumps past the block's end.
    int id;
    // Each failed lookup breaks out to the error path after the block, while full success returns
    // from inside it and never reaches that path.
    missingId: {
      // The layout id is addIdentityPhotoCotainer while the field is addIdentityPhotoCotainer.
      // The id must match the layout, so renaming it there means changing this line, not the
      // field.
      id = R.id.addIdentityPhotoCotainer;
      // findChildViewById is generic, so the declared type of the local decides the cast; a view
      // with this id but of an unrelated class throws ClassCastException at this assignment
      // instead of reaching the null check.
      BLConstraintLayout addIdentityPhotoCotainer = ViewBindings.findChildViewById(rootView, id);
      if (addIdentityPhotoCotainer == null) {
        break missingId;
      }

      // Each step sets id before its lookup, so id always names the view being searched when the
      // null check breaks.
      id = R.id.addIdentityPhotoCotainer2;
      BLConstraintLayout addIdentityPhotoCotainer2 = ViewBindings.findChildViewById(rootView, id);
      if (addIdentityPhotoCotainer2 == null) {
        break missingId;
      }

      id = R.id.centerInfo;
      BLConstraintLayout centerInfo = ViewBindings.findChildViewById(rootView, id);
      if (centerInfo == null) {
        break missingId;
      }

      id = R.id.confirm;
      BLConstraintLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmDanaId;
      RobotoRegularFontTextView confirmDanaId = ViewBindings.findChildViewById(rootView, id);
      if (confirmDanaId == null) {
        break missingId;
      }

      id = R.id.confirmDanaIdInput;
      BLEditText confirmDanaIdInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmDanaIdInput == null) {
        break missingId;
      }

      // The id is danaIDInput while the field is danaIDInput. Resource ids are case sensitive, so
      // the capitals must match the layout.
      id = R.id.danaIDInput;
      BLEditText danaIDInput = ViewBindings.findChildViewById(rootView, id);
      if (danaIDInput == null) {
        break missingId;
      }

      id = R.id.danaId;
      RobotoRegularFontTextView danaId = ViewBindings.findChildViewById(rootView, id);
      if (danaId == null) {
        break missingId;
      }

      id = R.id.emailInput;
      BLEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and snake_case; the field idPhotoResultContainer is the
      // camelCase form of id_photo_result_container, so search the layout by the snake_case form.
      id = R.id.id_photo_result_container;
      BLConstraintLayout idPhotoResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoResultContainer == null) {
        break missingId;
      }

      id = R.id.id_photo_result_container2;
      BLConstraintLayout idPhotoResultContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoResultContainer2 == null) {
        break missingId;
      }

      id = R.id.identifyCode;
      RobotoRegularFontTextView identifyCode = ViewBindings.findChildViewById(rootView, id);
      if (identifyCode == null) {
        break missingId;
      }

      id = R.id.identifyCodeInput;
      BLEditText identifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (identifyCodeInput == null) {
        break missingId;
      }

      id = R.id.identifyCodeSign;
      RobotoRegularFontTextView identifyCodeSign = ViewBindings.findChildViewById(rootView, id);
      if (identifyCodeSign == null) {
        break missingId;
      }

      id = R.id.identityPhotoResult;
      ImageView identityPhotoResult = ViewBindings.findChildViewById(rootView, id);
      if (identityPhotoResult == null) {
        break missingId;
      }

      id = R.id.identityPhotoResult2;
      ImageView identityPhotoResult2 = ViewBindings.findChildViewById(rootView, id);
      if (identityPhotoResult2 == null) {
        break missingId;
      }

      id = R.id.identityPhotoResultDelete;
      ImageView identityPhotoResultDelete = ViewBindings.findChildViewById(rootView, id);
      if (identityPhotoResultDelete == null) {
        break missingId;
      }

      id = R.id.identityPhotoResultDelete2;
      ImageView identityPhotoResultDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (identityPhotoResultDelete2 == null) {
        break missingId;
      }

      // The field keeps the iv prefix of iv_photo_forward in camelCase form, as ivPhotoForward.
      id = R.id.iv_photo_forward;
      ImageView ivPhotoForward = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoForward == null) {
        break missingId;
      }

      // The ll prefix of ll_fill does not set its type; the declared BLConstraintLayout must be
      // the class of that element in the layout or a superclass of it.
      id = R.id.ll_fill;
      BLConstraintLayout llFill = ViewBindings.findChildViewById(rootView, id);
      if (llFill == null) {
        break missingId;
      }

      id = R.id.nameInput;
      BLEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phoneNumberInput;
      BLEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.phoneNumberStar;
      RobotoRegularFontTextView phoneNumberStar = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberStar == null) {
        break missingId;
      }

      id = R.id.picTips;
      RobotoRegularFontTextView picTips = ViewBindings.findChildViewById(rootView, id);
      if (picTips == null) {
        break missingId;
      }

      id = R.id.receiverNameInput;
      BLEditText receiverNameInput = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameInput == null) {
        break missingId;
      }

      id = R.id.tips;
      RobotoRegularFontTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // title_bar resolves to the same R.id constant wherever a layout in this module uses that
      // name, so the lookup stays scoped to this rootView and does not reach the whole window.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      RobotoRegularFontTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      RobotoRegularFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      RobotoRegularFontTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      RobotoRegularFontTextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tvUploadIdentityPhoto;
      RobotoRegularFontTextView tvUploadIdentityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadIdentityPhoto == null) {
        break missingId;
      }

      id = R.id.tvUploadIdentityPhotoSign;
      RobotoRegularFontTextView tvUploadIdentityPhotoSign = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadIdentityPhotoSign == null) {
        break missingId;
      }

      id = R.id.tvZaloNumber;
      RobotoRegularFontTextView tvZaloNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvZaloNumber == null) {
        break missingId;
      }

      id = R.id.zaloNumberInput;
      BLEditText zaloNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (zaloNumberInput == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 36 views were found.
      id = R.id.zaloNumberStar;
      RobotoRegularFontTextView zaloNumberStar = ViewBindings.findChildViewById(rootView, id);
      if (zaloNumberStar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root class throws
      // ClassCastException here, after all lookups have passed.
      return new UserActivityAccountOwnerAuthenticateDanaBinding((LinearLayout) rootView,
          addIdentityPhotoCotainer, addIdentityPhotoCotainer2, centerInfo, confirm,
          confirmDanaId, confirmDanaIdInput, danaIDInput, danaId, emailInput,
          idPhotoResultContainer, idPhotoResultContainer2, identifyCode, identifyCodeInput,
          identifyCodeSign, identityPhotoResult, identityPhotoResult2, identityPhotoResultDelete,
          identityPhotoResultDelete2, ivPhotoForward, llFill, nameInput, phoneNumberInput,
          phoneNumberStar, picTips, receiverNameInput, tips, titleBar, tvEmail, tvName,
          tvPhoneNumber, tvReceiverName, tvUploadIdentityPhoto, tvUploadIdentityPhotoSign,
          tvZaloNumber, zaloNumberInput, zaloNumberStar);
    }
    // Runs only after a break: getResourceName turns the int id into its full package:type/entry
    // name. If centerInfo were missing while the first two views were found, id holds
    // R.id.centerInfo and the message names centerInfo instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups stop at the first break; later
    // missing ids show up only once that one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
