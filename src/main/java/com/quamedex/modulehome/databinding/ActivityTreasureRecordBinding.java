/*
 * Gives typed access to the activity_treasure_record layout: a LinearLayout root holding a page
 * indicator, an empty-state widget, a title bar and a ViewPager2. inflate builds the tree and
 * calls bind. bind finds the four children in order and either returns the binding or throws
 * naming the first absent ID.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamedex.libcommon.widget.EmptyWidget;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulehome.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTreasureRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final EmptyWidget placeNotLogin;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 treasureViewpager;

  private ActivityTreasureRecordBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull EmptyWidget placeNotLogin,
      @NonNull TitleBar titleBar, @NonNull ViewPager2 treasureViewpager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.placeNotLogin = placeNotLogin;
    this.titleBar = titleBar;
    this.treasureViewpager = treasureViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreasureRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreasureRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachToParent true, addView does it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_treasure_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreasureRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. A break out of this block therefore leaves it holding the
    // ID that was not found.
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.placeNotLogin;
      EmptyWidget placeNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (placeNotLogin == null) {
        break missingId;
      }

      // This layout uses the snake_case ID title_bar, yet the field is still titleBar. The field
      // name alone does not tell which ID a layout uses.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.treasureViewpager;
      ViewPager2 treasureViewpager = ViewBindings.findChildViewById(rootView, id);
      if (treasureViewpager == null) {
        break missingId;
      }

      // This line is reached only after all four children were found. The cast requires the
      // top-level view to be a LinearLayout.
      return new ActivityTreasureRecordBinding((LinearLayout) rootView, magicIndicator,
          placeNotLogin, titleBar, treasureViewpager);
    }
    // getResourceName converts the int ID to its full name. An absent treasureViewpager, for
    // example, yields a message ending in id/treasureViewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
