/*
 * Inflates or wraps the view tree of the user_activity_account_owner_authenticate2 layout and
 * exposes each required child as a typed final field. Both inflate overloads lead into bind. bind
 * looks up every child by id, in a fixed order, under the given root and builds the instance
 * through the private constructor only when all of them are found. The first id with no view stops
 * the lookups and becomes an exception naming that resource, so a returned binding never holds a
 * null view. The root must be a LinearLayout, because bind casts it to one before storing it.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;

public final class UserActivityAccountOwnerAuthenticate2Binding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot. It is the same object bind
   * received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is set once by the constructor from a view that bind has already checked,
   * so none is null on a returned binding. Each field's declared type must match the view class
   * the layout uses under that id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BLConstraintLayout addBankPhotoContainer;

  @NonNull
  public final BLConstraintLayout addIdentityPhotoCotainer;

  @NonNull
  public final BLConstraintLayout addIdentityPhotoCotainer2;

  @NonNull
  public final RobotoRegularFontTextView bankCode;

  @NonNull
  public final BLEditText bankCodeInput;

  @NonNull
  public final ImageView bankPhotoResult;

  /**
   * Bound from the snake_case id bank_photo_result_container, not from an id spelled like this
   * field, so renaming that id in the layout must be repeated in bind.
   */
  @NonNull
  public final BLConstraintLayout bankPhotoResultContainer;

  @NonNull
  public final ImageView bankPhotoResultDelete;

  @NonNull
  public final BLConstraintLayout centerInfo;

  @NonNull
  public final BLConstraintLayout confirm;

  @NonNull
  public final BLEditText emailInput;

  /**
   * Bound from the id id_photo_result_container; renaming that id in the layout must be repeated
   * in bind.
   */
  @NonNull
  public final BLConstraintLayout idPhotoResultContainer;

  /**
   * Bound from the id id_photo_result_container2, the second of the paired photo containers.
   */
  @NonNull
  public final BLConstraintLayout idPhotoResultContainer2;

  @NonNull
  public final RobotoRegularFontTextView identifyCode;

  @NonNull
  public final BLEditText identifyCodeInput;

  @NonNull
  public final ImageView identityPhotoResult;

  @NonNull
  public final ImageView identityPhotoResult2;

  @NonNull
  public final ImageView identityPhotoResultDelete;

  @NonNull
  public final ImageView identityPhotoResultDelete2;

  /**
   * Bound from the id ll_fill, so the view under that id must be a BLConstraintLayout.
   */
  @NonNull
  public final BLConstraintLayout llFill;

  @NonNull
  public final BLEditText nameInput;

  @NonNull
  public final BLEditText phoneNumberInput;

  @NonNull
  public final RobotoRegularFontTextView phoneNumberStar;

  @NonNull
  public final RobotoRegularFontTextView picTip2;

  @NonNull
  public final RobotoRegularFontTextView picTips;

  @NonNull
  public final BLEditText receiverNameInput;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Typed as a plain ConstraintLayout, unlike the other containers, so code using it gets only
   * ConstraintLayout members.
   */
  @NonNull
  public final ConstraintLayout selectBankContainer;

  @NonNull
  public final RobotoRegularFontTextView tips;

  /**
   * Bound from the id title_bar rather than titleBar.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoRegularFontTextView tvBankName;

  @NonNull
  public final RobotoRegularFontTextView tvEmail;

  @NonNull
  public final RobotoRegularFontTextView tvName;

  @NonNull
  public final RobotoRegularFontTextView tvPhoneNumber;

  @NonNull
  public final RobotoRegularFontTextView tvReceiverName;

  @NonNull
  public final RobotoRegularFontTextView tvSelectBankName;

  @NonNull
  public final RobotoRegularFontTextView tvUploadBankPhoto;

  @NonNull
  public final RobotoRegularFontTextView tvUploadIdentityPhoto;

  @NonNull
  public final RobotoRegularFontTextView tvZaloNumber;

  @NonNull
  public final BLEditText zaloNumberInput;

  @NonNull
  public final RobotoRegularFontTextView zaloNumberStar;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type, so
   * swapping two neighbours of the same type in the call from bind would still compile but would
   * store each view in the other's field.
   */
  private UserActivityAccountOwnerAuthenticate2Binding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout addBankPhotoContainer,
      @NonNull BLConstraintLayout addIdentityPhotoCotainer,
      @NonNull BLConstraintLayout addIdentityPhotoCotainer2,
      @NonNull RobotoRegularFontTextView bankCode, @NonNull BLEditText bankCodeInput,
      @NonNull ImageView bankPhotoResult, @NonNull BLConstraintLayout bankPhotoResultContainer,
      @NonNull ImageView bankPhotoResultDelete, @NonNull BLConstraintLayout centerInfo,
      @NonNull BLConstraintLayout confirm, @NonNull BLEditText emailInput,
      @NonNull BLConstraintLayout idPhotoResultContainer,
      @NonNull BLConstraintLayout idPhotoResultContainer2,
      @NonNull RobotoRegularFontTextView identifyCode, @NonNull BLEditText identifyCodeInput,
      @NonNull ImageView identityPhotoResult, @NonNull ImageView identityPhotoResult2,
      @NonNull ImageView identityPhotoResultDelete, @NonNull ImageView identityPhotoResultDelete2,
      @NonNull BLConstraintLayout llFill, @NonNull BLEditText nameInput,
      @NonNull BLEditText phoneNumberInput, @NonNull RobotoRegularFontTextView phoneNumberStar,
      @NonNull RobotoRegularFontTextView picTip2, @NonNull RobotoRegularFontTextView picTips,
      @NonNull BLEditText receiverNameInput, @NonNull ImageView rightIcon,
      @NonNull ConstraintLayout selectBankContainer, @NonNull RobotoRegularFontTextView tips,
      @NonNull TitleBar titleBar, @NonNull RobotoRegularFontTextView tvBankName,
      @NonNull RobotoRegularFontTextView tvEmail, @NonNull RobotoRegularFontTextView tvName,
      @NonNull RobotoRegularFontTextView tvPhoneNumber,
      @NonNull RobotoRegularFontTextView tvReceiverName,
      @NonNull RobotoRegularFontTextView tvSelectBankName,
      @NonNull RobotoRegularFontTextView tvUploadBankPhoto,
      @NonNull RobotoRegularFontTextView tvUploadIdentityPhoto,
      @NonNull RobotoRegularFontTextView tvZaloNumber, @NonNull BLEditText zaloNumberInput,
      @NonNull RobotoRegularFontTextView zaloNumberStar) {
    // Plain one-to-one stores. No view is read or changed here, because bind has already checked
    // that each view exists.
    this.rootView = rootView;
    this.addBankPhotoContainer = addBankPhotoContainer;
    this.addIdentityPhotoCotainer = addIdentityPhotoCotainer;
    this.addIdentityPhotoCotainer2 = addIdentityPhotoCotainer2;
    this.bankCode = bankCode;
    this.bankCodeInput = bankCodeInput;
    this.bankPhotoResult = bankPhotoResult;
    this.bankPhotoResultContainer = bankPhotoResultContainer;
    this.bankPhotoResultDelete = bankPhotoResultDelete;
    this.centerInfo = centerInfo;
    this.confirm = confirm;
    this.emailInput = emailInput;
    this.idPhotoResultContainer = idPhotoResultContainer;
    this.idPhotoResultContainer2 = idPhotoResultContainer2;
    this.identifyCode = identifyCode;
    this.identifyCodeInput = identifyCodeInput;
    this.identityPhotoResult = identityPhotoResult;
    this.identityPhotoResult2 = identityPhotoResult2;
    this.identityPhotoResultDelete = identityPhotoResultDelete;
    this.identityPhotoResultDelete2 = identityPhotoResultDelete2;
    this.llFill = llFill;
    this.nameInput = nameInput;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneNumberStar = phoneNumberStar;
    this.picTip2 = picTip2;
    this.picTips = picTips;
    this.receiverNameInput = receiverNameInput;
    this.rightIcon = rightIcon;
    this.selectBankContainer = selectBankContainer;
    this.tips = tips;
    this.titleBar = titleBar;
    this.tvBankName = tvBankName;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvReceiverName = tvReceiverName;
    this.tvSelectBankName = tvSelectBankName;
    this.tvUploadBankPhoto = tvUploadBankPhoto;
    this.tvUploadIdentityPhoto = tvUploadIdentityPhoto;
    this.tvZaloNumber = tvZaloNumber;
    this.zaloNumberInput = zaloNumberInput;
    this.zaloNumberStar = zaloNumberStar;
  }

  /**
   * Returns the stored root, typed more narrowly than View, so callers get LinearLayout members
   * without a cast and can pass it directly to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup from which to build LayoutParams for the root's
   * layout_* attributes. Suits an activity's content view, where the root is attached later.
   */
  @NonNull
  public static UserActivityAccountOwnerAuthenticate2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's LayoutParams from its layout_*
   * attributes. Passing attachToParent as true requires a non-null parent, because the parent is
   * then used directly.
   */
  @NonNull
  public static UserActivityAccountOwnerAuthenticate2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate with true returns the parent instead of the
    // inflated view. Adding the view by hand below keeps root pointing at the layout's own
    // LinearLayout for bind.
    View root = inflater.inflate(R.layout.user_activity_account_owner_authenticate2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind, so a layout missing any id throws here, after any
    // addView.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, for example one set through
   * setContentView. Only the first missing view in lookup order is reported. For example, if both
   * confirm and tips are absent, lookups stop at confirm, so id holds R.id.confirm and the message
   * names only that resource.
   */
  @NonNull
  public static UserActivityAccountOwnerAuthenticate2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each step must assign id before its lookup. A lookup moved above its assignment would leave
    // id holding the previous view's id, and the message would name the wrong view.
    missingId: {
      id = R.id.addBankPhotoContainer;
      BLConstraintLayout addBankPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addBankPhotoContainer == null) {
        break missingId;
      }

      // The id is spelled addIdentityPhotoCotainer while the field is addIdentityPhotoCotainer.
      // Renaming the id in the layout must be repeated here and in the next lookup.
      id = R.id.addIdentityPhotoCotainer;
      BLConstraintLayout addIdentityPhotoCotainer = ViewBindings.findChildViewById(rootView, id);
      if (addIdentityPhotoCotainer == null) {
        break missingId;
      }

      id = R.id.addIdentityPhotoCotainer2;
      BLConstraintLayout addIdentityPhotoCotainer2 = ViewBindings.findChildViewById(rootView, id);
      if (addIdentityPhotoCotainer2 == null) {
        break missingId;
      }

      id = R.id.bankCode;
      RobotoRegularFontTextView bankCode = ViewBindings.findChildViewById(rootView, id);
      if (bankCode == null) {
        break missingId;
      }

      id = R.id.bankCodeInput;
      BLEditText bankCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (bankCodeInput == null) {
        break missingId;
      }

      id = R.id.bankPhotoResult;
      ImageView bankPhotoResult = ViewBindings.findChildViewById(rootView, id);
      if (bankPhotoResult == null) {
        break missingId;
      }

      id = R.id.bank_photo_result_container;
      BLConstraintLayout bankPhotoResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankPhotoResultContainer == null) {
        break missingId;
      }

      id = R.id.bankPhotoResultDelete;
      ImageView bankPhotoResultDelete = ViewBindings.findChildViewById(rootView, id);
      if (bankPhotoResultDelete == null) {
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

      id = R.id.emailInput;
      BLEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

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

      id = R.id.picTip2;
      RobotoRegularFontTextView picTip2 = ViewBindings.findChildViewById(rootView, id);
      if (picTip2 == null) {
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

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The null check catches only a missing view. A view of another class under this id throws
      // ClassCastException at this assignment instead of producing the missing-view message.
      id = R.id.selectBankContainer;
      ConstraintLayout selectBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectBankContainer == null) {
        break missingId;
      }

      id = R.id.tips;
      RobotoRegularFontTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The layout id is title_bar, while the field and local are titleBar.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      RobotoRegularFontTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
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

      id = R.id.tvSelectBankName;
      RobotoRegularFontTextView tvSelectBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBankName == null) {
        break missingId;
      }

      id = R.id.tvUploadBankPhoto;
      RobotoRegularFontTextView tvUploadBankPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadBankPhoto == null) {
        break missingId;
      }

      id = R.id.tvUploadIdentityPhoto;
      RobotoRegularFontTextView tvUploadIdentityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadIdentityPhoto == null) {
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

      id = R.id.zaloNumberStar;
      RobotoRegularFontTextView zaloNumberStar = ViewBindings.findChildViewById(rootView, id);
      if (zaloNumberStar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast throws ClassCastException if bind
      // was given a root that is not a LinearLayout, such as a view inflated from a different
      // layout.
      return new UserActivityAccountOwnerAuthenticate2Binding((LinearLayout) rootView,
          addBankPhotoContainer, addIdentityPhotoCotainer, addIdentityPhotoCotainer2, bankCode,
          bankCodeInput, bankPhotoResult, bankPhotoResultContainer, bankPhotoResultDelete,
          centerInfo, confirm, emailInput, idPhotoResultContainer, idPhotoResultContainer2,
          identifyCode, identifyCodeInput, identityPhotoResult, identityPhotoResult2,
          identityPhotoResultDelete, identityPhotoResultDelete2, llFill, nameInput,
          phoneNumberInput, phoneNumberStar, picTip2, picTips, receiverNameInput, rightIcon,
          selectBankContainer, tips, titleBar, tvBankName, tvEmail, tvName, tvPhoneNumber,
          tvReceiverName, tvSelectBankName, tvUploadBankPhoto, tvUploadIdentityPhoto, tvZaloNumber,
          zaloNumberInput, zaloNumberStar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable. The local reuses the label's name, which
    // Java allows because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
