/*
 * Binds the profile tab layout: a FrameLayout root holding a scroll view, title and top bars,
 * nickname, identity, group and login views, and two included account sections that get their own
 * bindings. Both inflate overloads pass the inflated tree to bind, which looks up every child by
 * id in a fixed order, stops at the first one that is absent and reports it by resource name. Only
 * when every lookup succeeds does bind call the private constructor, which stores the views in
 * public final fields so callers never have to search the tree again.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

public final class UserFragmentMineTab2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a binding built over the view found under layoutOwner, not a plain view; its children
   * are reached through it.
   */
  @NonNull
  public final UserItemAccountOwnerBinding accountOwner;

  /**
   * The same applies to the view found under layoutRenter.
   */
  @NonNull
  public final UserItemAccountRenterBinding accountRenter;

  @NonNull
  public final LinearLayout customerServiceCenter;

  @NonNull
  public final BLLinearLayout flFunctionViewParent;

  @NonNull
  public final FrameLayout flPublishToolViewParent;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final FrameLayout identityChangeContainer;

  @NonNull
  public final LinearLayout identityChangeContainer2;

  @NonNull
  public final ImageView ivAuthenticationSuccess;

  @NonNull
  public final ImageView ivAuthenticationSuccess2;

  @NonNull
  public final ImageView ivGroupPic;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llPersonInfo;

  @NonNull
  public final JudgeNestedScrollView profileScrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout topBarLayout;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final RobotoMediumFontTextView tvLogin;

  @NonNull
  public final RobotoMediumFontTextView tvNickName;

  @NonNull
  public final RobotoMediumFontTextView tvNickName2;

  @NonNull
  public final LinearLayout tvNickNameContainer;

  @NonNull
  public final LinearLayout tvNickNameContainer2;

  @NonNull
  public final RobotoRegularFontTextView tvUserIdentityType;

  @NonNull
  public final LinearLayout zalaContainer;

  @NonNull
  public final BLLinearLayout zaloGroup;

  /**
   * Parameters run alphabetically by field name, unlike the lookup order in bind. Several share a
   * type (tvNickName and tvNickName2, the two ivAuthenticationSuccess views, many LinearLayouts),
   * so a swapped argument still compiles and silently wires the wrong view to a field.
   */
  private UserFragmentMineTab2Binding(@NonNull FrameLayout rootView,
      @NonNull UserItemAccountOwnerBinding accountOwner,
      @NonNull UserItemAccountRenterBinding accountRenter,
      @NonNull LinearLayout customerServiceCenter, @NonNull BLLinearLayout flFunctionViewParent,
      @NonNull FrameLayout flPublishToolViewParent, @NonNull TextView groupName,
      @NonNull FrameLayout identityChangeContainer, @NonNull LinearLayout identityChangeContainer2,
      @NonNull ImageView ivAuthenticationSuccess, @NonNull ImageView ivAuthenticationSuccess2,
      @NonNull ImageView ivGroupPic, @NonNull ImageView ivHead,
      @NonNull LinearLayout llPersonInfo, @NonNull JudgeNestedScrollView profileScrollView,
      @NonNull TitleBar titleBar, @NonNull LinearLayout topBarLayout,
      @NonNull TextView tvGroupName, @NonNull RobotoMediumFontTextView tvLogin,
      @NonNull RobotoMediumFontTextView tvNickName, @NonNull RobotoMediumFontTextView tvNickName2,
      @NonNull LinearLayout tvNickNameContainer, @NonNull LinearLayout tvNickNameContainer2,
      @NonNull RobotoRegularFontTextView tvUserIdentityType,
      @NonNull LinearLayout zalaContainer, @NonNull BLLinearLayout zaloGroup) {
    this.rootView = rootView;
    this.accountOwner = accountOwner;
    this.accountRenter = accountRenter;
    this.customerServiceCenter = customerServiceCenter;
    this.flFunctionViewParent = flFunctionViewParent;
    this.flPublishToolViewParent = flPublishToolViewParent;
    this.groupName = groupName;
    this.identityChangeContainer = identityChangeContainer;
    this.identityChangeContainer2 = identityChangeContainer2;
    this.ivAuthenticationSuccess = ivAuthenticationSuccess;
    this.ivAuthenticationSuccess2 = ivAuthenticationSuccess2;
    this.ivGroupPic = ivGroupPic;
    this.ivHead = ivHead;
    this.llPersonInfo = llPersonInfo;
    this.profileScrollView = profileScrollView;
    this.titleBar = titleBar;
    this.topBarLayout = topBarLayout;
    this.tvGroupName = tvGroupName;
    this.tvLogin = tvLogin;
    this.tvNickName = tvNickName;
    this.tvNickName2 = tvNickName2;
    this.tvNickNameContainer = tvNickNameContainer;
    this.tvNickNameContainer2 = tvNickNameContainer2;
    this.tvUserIdentityType = tvUserIdentityType;
    this.zalaContainer = zalaContainer;
    this.zaloGroup = zaloGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentMineTab2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, there are no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentMineTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added by hand, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.user_fragment_mine_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentMineTab2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block and leaves id naming the missing view; a
    // successful pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookup order decides what is reported: if both bl_zalo_group and zalaContainer are absent,
      // only bl_zalo_group is named, because the search stops at the first miss. Note that
      // bl_zalo_group fills zaloGroup.
      id = R.id.bl_zalo_group;
      BLLinearLayout zaloGroup = ViewBindings.findChildViewById(rootView, id);
      if (zaloGroup == null) {
        break missingId;
      }

      id = R.id.flFunctionViewParent;
      // The generic lookup returns whatever type the receiving variable declares; if the layout
      // has a view of another class under this id, a ClassCastException is thrown here instead of
      // the missing-view error.
      BLLinearLayout flFunctionViewParent = ViewBindings.findChildViewById(rootView, id);
      if (flFunctionViewParent == null) {
        break missingId;
      }

      id = R.id.flPublishToolViewParent;
      FrameLayout flPublishToolViewParent = ViewBindings.findChildViewById(rootView, id);
      if (flPublishToolViewParent == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.ivAuthenticationSuccess;
      ImageView ivAuthenticationSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthenticationSuccess == null) {
        break missingId;
      }

      id = R.id.ivAuthenticationSuccess2;
      ImageView ivAuthenticationSuccess2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthenticationSuccess2 == null) {
        break missingId;
      }

      id = R.id.iv_group_pic;
      ImageView ivGroupPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupPic == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layoutOwner;
      // Looked up as a plain View because the included layout is handed whole to its own binding
      // class.
      View accountOwner = ViewBindings.findChildViewById(rootView, id);
      if (accountOwner == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, and any exception it throws is not
      // caught here, so a fault inside the owner section surfaces ahead of any later missing id in
      // this layout.
      UserItemAccountOwnerBinding binding_accountOwner = UserItemAccountOwnerBinding.bind(accountOwner);

      id = R.id.layoutRenter;
      View accountRenter = ViewBindings.findChildViewById(rootView, id);
      if (accountRenter == null) {
        break missingId;
      }
      // The renter section follows the same pattern. Both nested bindings exist before the outer
      // binding does; if a later lookup fails, they are simply dropped along with the thrown
      // exception.
      UserItemAccountRenterBinding binding_accountRenter = UserItemAccountRenterBinding.bind(accountRenter);

      id = R.id.ll_customer_service_center;
      LinearLayout customerServiceCenter = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceCenter == null) {
        break missingId;
      }

      id = R.id.ll_person_info;
      LinearLayout llPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPersonInfo == null) {
        break missingId;
      }

      id = R.id.profileScrollView;
      // JudgeNestedScrollView and TitleBar are project widgets; here they are only matched by id
      // and type, and nothing about them is configured.
      JudgeNestedScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      RobotoMediumFontTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      RobotoMediumFontTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvNickName2;
      RobotoMediumFontTextView tvNickName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName2 == null) {
        break missingId;
      }

      id = R.id.tvNickNameContainer;
      LinearLayout tvNickNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameContainer == null) {
        break missingId;
      }

      id = R.id.tvNickNameContainer2;
      LinearLayout tvNickNameContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameContainer2 == null) {
        break missingId;
      }

      id = R.id.tvUserIdentityType;
      RobotoRegularFontTextView tvUserIdentityType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdentityType == null) {
        break missingId;
      }

      // Ids and field names diverge here: userIdentityChangeContainer fills
      // identityChangeContainer, and its 2 variant is a LinearLayout, not a FrameLayout.
      id = R.id.userIdentityChangeContainer;
      FrameLayout identityChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (identityChangeContainer == null) {
        break missingId;
      }

      id = R.id.userIdentityChangeContainer2;
      LinearLayout identityChangeContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (identityChangeContainer2 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every id looked up in this method
      // was found.
      id = R.id.zalaContainer;
      LinearLayout zalaContainer = ViewBindings.findChildViewById(rootView, id);
      if (zalaContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so the layout's top-level view must be
      // one. Arguments follow the constructor's alphabetical order, not the lookup order above.
      return new UserFragmentMineTab2Binding((FrameLayout) rootView, binding_accountOwner,
          binding_accountRenter, customerServiceCenter, flFunctionViewParent, flPublishToolViewParent,
          groupName, identityChangeContainer, identityChangeContainer2, ivAuthenticationSuccess,
          ivAuthenticationSuccess2, ivGroupPic, ivHead, llPersonInfo, profileScrollView, titleBar,
          topBarLayout, tvGroupName, tvLogin, tvNickName, tvNickName2, tvNickNameContainer,
          tvNickNameContainer2, tvUserIdentityType, zalaContainer, zaloGroup);
    }
    // id still holds the value set just before the failed check; getResourceName maps it to a
    // package:type/name string, such as one ending in id/tvLogin when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
