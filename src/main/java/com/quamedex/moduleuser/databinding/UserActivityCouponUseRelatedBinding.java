/*
 * Binds the views of the user_activity_coupon_use_related layout to typed public final fields, so
 * screen code reads them directly instead of looking each one up. The inflate methods build the
 * view tree from that layout and pass its root to bind. bind finds eleven child views by id in a
 * fixed order and hands them, with the root, to the private constructor. bind either returns an
 * object with every field set or throws, so a finished binding holds no null view.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserActivityCouponUseRelatedBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoView;

  /**
   * Holds the view with id cl_related_shelf; field names here do not always match the layout ids
   * they come from.
   */
  @NonNull
  public final LinearLayout relatedShelfLayout;

  @NonNull
  public final BLLinearLayout couponInfoLayout;

  @NonNull
  public final ViewPager couponViewPager;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView searchShelvesView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RobotoRegularFontTextView couponContent;

  @NonNull
  public final RobotoRegularFontTextView couponRule;

  @NonNull
  public final RobotoRegularFontTextView validTime;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, which is what
   * the NonNull marks on the fields rely on.
   */
  private UserActivityCouponUseRelatedBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoView, @NonNull LinearLayout relatedShelfLayout,
      @NonNull BLLinearLayout couponInfoLayout, @NonNull ViewPager couponViewPager,
      @NonNull ImageView imgDelete, @NonNull MagicIndicator magicIndicator,
      @NonNull RecyclerView searchShelvesView, @NonNull ImageView titleBack,
      @NonNull RobotoRegularFontTextView couponContent,
      @NonNull RobotoRegularFontTextView couponRule, @NonNull RobotoRegularFontTextView validTime) {
    this.rootView = rootView;
    this.autoView = autoView;
    this.relatedShelfLayout = relatedShelfLayout;
    this.couponInfoLayout = couponInfoLayout;
    this.couponViewPager = couponViewPager;
    this.imgDelete = imgDelete;
    this.magicIndicator = magicIndicator;
    this.searchShelvesView = searchShelvesView;
    this.titleBack = titleBack;
    this.couponContent = couponContent;
    this.couponRule = couponRule;
    this.validTime = validTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCouponUseRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given LayoutParams from a
    // container; the caller must place getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCouponUseRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given with false so the inflater can build LayoutParams for the root that suit
    // parent, while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.user_activity_coupon_use_related, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it; the root is added
    // before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCouponUseRelatedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup jumps past the return to the error code with id still set; control reaches
    // the return only when all eleven views exist.
    missingId: {
      id = R.id.autoView;
      // findChildViewById searches rootView's descendants and gives null when no view has this id;
      // its generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException instead.
      AutoCompleteTextView autoView = ViewBindings.findChildViewById(rootView, id);
      if (autoView == null) {
        break missingId;
      }

      id = R.id.cl_related_shelf;
      LinearLayout relatedShelfLayout = ViewBindings.findChildViewById(rootView, id);
      if (relatedShelfLayout == null) {
        break missingId;
      }

      id = R.id.couponInfoLayout;
      BLLinearLayout couponInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponInfoLayout == null) {
        break missingId;
      }

      id = R.id.coupon_viewpager;
      ViewPager couponViewPager = ViewBindings.findChildViewById(rootView, id);
      if (couponViewPager == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.searchShelvesView;
      RecyclerView searchShelvesView = ViewBindings.findChildViewById(rootView, id);
      if (searchShelvesView == null) {
        break missingId;
      }

      id = R.id.titleBack;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.tv_coupon_content;
      RobotoRegularFontTextView couponContent = ViewBindings.findChildViewById(rootView, id);
      if (couponContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule;
      RobotoRegularFontTextView couponRule = ViewBindings.findChildViewById(rootView, id);
      if (couponRule == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      RobotoRegularFontTextView validTime = ViewBindings.findChildViewById(rootView, id);
      if (validTime == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root of the wrong type
      // would fail here.
      return new UserActivityCouponUseRelatedBinding((LinearLayout) rootView, autoView,
          relatedShelfLayout, couponInfoLayout, couponViewPager, imgDelete, magicIndicator,
          searchShelvesView, titleBack, couponContent, couponRule, validTime);
    }
    // Example: if coupon_viewpager is absent, the first three lookups succeed and the fourth
    // breaks out with id equal to R.id.coupon_viewpager. getResourceName turns that into a
    // package:id/coupon_viewpager name for the message, and the seven later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
