/*
 * Ties the activity_owner_game_detail layout to typed references for its fifteen child views, with
 * a RelativeLayout as root. Either inflate overload creates the view tree and passes its root to
 * bind. bind looks up each child id in a fixed order, and calls the private constructor that
 * stores them in final fields only when every lookup succeeds. Callers that already hold an
 * inflated root can call bind directly. The first id that is not found ends the lookup, and bind
 * throws a NullPointerException naming that resource, so no partly filled binding is ever
 * returned.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;
import com.quamedex.modulerent.ui.widget.GameVideoRentAccountTitleWidget;
import com.quamedex.modulerent.ui.widget.RentAccountDescWidget2;
import com.quamedex.modulerent.ui.widget.RentAccountDisplay3PicWidget;
import com.quamedex.modulerent.ui.widget.RentAccountDisplayWidget;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.youth.banner.Banner;

public final class ActivityOwnerGameDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as RelativeLayout because bind casts
   * the root view to that type before calling the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final BLLinearLayout bl_game_video_notice;

  @NonNull
  public final LinearLayout ll_content;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * numIndicator is a BLTextView in this layout, while ActivityVideoFullBinding binds the same id
   * name to a RobotoMediumFontTextView; each binding class sees only its own layout.
   */
  @NonNull
  public final BLTextView numIndicator;

  @NonNull
  public final RentAccountDescWidget2 rentAccountDescWidget;

  @NonNull
  public final RentAccountDisplay3PicWidget rentAccountDisplay3PicWidget;

  @NonNull
  public final RentAccountDisplayWidget rentAccountDisplayWidget;

  @NonNull
  public final GameVideoRentAccountTitleWidget rentAccountTitleWidget;

  /**
   * The three numbered content titles are separate fields, each bound to its own id; nothing
   * groups them, so code that fills them must address each field by name.
   */
  @NonNull
  public final TextView rentGuaranteeContentTitle1;

  @NonNull
  public final TextView rentGuaranteeContentTitle2;

  @NonNull
  public final TextView rentGuaranteeContentTitle3;

  @NonNull
  public final TextView rentGuaranteeTitle;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout top_bar_area;

  private ActivityOwnerGameDetailBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull BLLinearLayout bl_game_video_notice, @NonNull LinearLayout ll_content,
      @NonNull NestedScrollView nsv, @NonNull BLTextView numIndicator,
      @NonNull RentAccountDescWidget2 rentAccountDescWidget,
      @NonNull RentAccountDisplay3PicWidget rentAccountDisplay3PicWidget,
      @NonNull RentAccountDisplayWidget rentAccountDisplayWidget,
      @NonNull GameVideoRentAccountTitleWidget rentAccountTitleWidget,
      @NonNull TextView rentGuaranteeContentTitle1, @NonNull TextView rentGuaranteeContentTitle2,
      @NonNull TextView rentGuaranteeContentTitle3, @NonNull TextView rentGuaranteeTitle,
      @NonNull TitleBar titleBar, @NonNull FrameLayout top_bar_area) {
    this.rootView = rootView;
    this.banner = banner;
    this.bl_game_video_notice = bl_game_video_notice;
    this.ll_content = ll_content;
    this.nsv = nsv;
    this.numIndicator = numIndicator;
    this.rentAccountDescWidget = rentAccountDescWidget;
    this.rentAccountDisplay3PicWidget = rentAccountDisplay3PicWidget;
    this.rentAccountDisplayWidget = rentAccountDisplayWidget;
    this.rentAccountTitleWidget = rentAccountTitleWidget;
    this.rentGuaranteeContentTitle1 = rentGuaranteeContentTitle1;
    this.rentGuaranteeContentTitle2 = rentGuaranteeContentTitle2;
    this.rentGuaranteeContentTitle3 = rentGuaranteeContentTitle3;
    this.rentGuaranteeTitle = rentGuaranteeTitle;
    this.titleBar = titleBar;
    this.top_bar_area = top_bar_area;
  }

  /**
   * Returns the same RelativeLayout that bind received, so the returned view and every field refer
   * to one inflated tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither added anywhere nor given layout params
   * from a parent during inflation.
   */
  @NonNull
  public static ActivityOwnerGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view itself afterwards, so the parent serves
   * only to produce layout params during inflation. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ActivityOwnerGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_owner_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if an id is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches among rootView's descendants,
   * and the lookups follow the order in which the fields are declared.
   */
  @NonNull
  public static ActivityOwnerGameDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // The labelled block lets every failed lookup jump to the error path with one break. id is set
    // before each lookup, so after the break it still holds the id that failed. For example, if
    // banner and bl_game_video_notice are found but ll_content is not, id equals R.id.ll_content
    // and only that name is reported.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bl_game_video_notice;
      BLLinearLayout bl_game_video_notice = ViewBindings.findChildViewById(rootView, id);
      if (bl_game_video_notice == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout ll_content = ViewBindings.findChildViewById(rootView, id);
      if (ll_content == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.numIndicator;
      BLTextView numIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numIndicator == null) {
        break missingId;
      }

      id = R.id.rentAccountDescWidget;
      RentAccountDescWidget2 rentAccountDescWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountDescWidget == null) {
        break missingId;
      }

      id = R.id.rentAccountDisplay3PicWidget;
      RentAccountDisplay3PicWidget rentAccountDisplay3PicWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountDisplay3PicWidget == null) {
        break missingId;
      }

      id = R.id.rentAccountDisplayWidget;
      RentAccountDisplayWidget rentAccountDisplayWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountDisplayWidget == null) {
        break missingId;
      }

      id = R.id.rentAccountTitleWidget;
      GameVideoRentAccountTitleWidget rentAccountTitleWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountTitleWidget == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContentTitle1;
      TextView rentGuaranteeContentTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeContentTitle1 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContentTitle2;
      TextView rentGuaranteeContentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeContentTitle2 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContentTitle3;
      TextView rentGuaranteeContentTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeContentTitle3 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeTitle;
      TextView rentGuaranteeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_bar_area;
      FrameLayout top_bar_area = ViewBindings.findChildViewById(rootView, id);
      if (top_bar_area == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of any other type ends
      // here in a ClassCastException rather than in the missing-view error.
      return new ActivityOwnerGameDetailBinding((RelativeLayout) rootView, banner,
          bl_game_video_notice, ll_content, nsv, numIndicator, rentAccountDescWidget,
          rentAccountDisplay3PicWidget, rentAccountDisplayWidget, rentAccountTitleWidget,
          rentGuaranteeContentTitle1, rentGuaranteeContentTitle2, rentGuaranteeContentTitle3,
          rentGuaranteeTitle, titleBar, top_bar_area);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
