package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.modulerent.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds widget_rent_account_dispaly3pic (a merge layout): the recommended-account card with one large and two small images.
 */
public final class WidgetRentAccountDispaly3picBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLargeEdge;

  @NonNull
  public final ImageView ivSmallEdge1;

  @NonNull
  public final ImageView ivSmallEdge2;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvRecommendStock;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final TextView tvRentPrice;

  @NonNull
  public final TextView tvAccountValue;

  @NonNull
  public final RecyclerView rvTags;

  private WidgetRentAccountDispaly3picBinding(@NonNull View rootView, @NonNull ImageView ivLargeEdge, @NonNull ImageView ivSmallEdge1, @NonNull ImageView ivSmallEdge2, @NonNull TextView tvAccountTitle, @NonNull TextView tvRecommendStock, @NonNull LinearLayout layoutAccount, @NonNull TextView tvRentPrice, @NonNull TextView tvAccountValue, @NonNull RecyclerView rvTags) {
    this.rootView = rootView;
    this.ivLargeEdge = ivLargeEdge;
    this.ivSmallEdge1 = ivSmallEdge1;
    this.ivSmallEdge2 = ivSmallEdge2;
    this.tvAccountTitle = tvAccountTitle;
    this.tvRecommendStock = tvRecommendStock;
    this.layoutAccount = layoutAccount;
    this.tvRentPrice = tvRentPrice;
    this.tvAccountValue = tvAccountValue;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRentAccountDispaly3picBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_rent_account_dispaly3pic, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRentAccountDispaly3picBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLargeEdge;
      ImageView ivLargeEdge = ViewBindings.findChildViewById(rootView, id);
      if (ivLargeEdge == null) {
        break missingId;
      }

      id = R.id.ivSmallEdge1;
      ImageView ivSmallEdge1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallEdge1 == null) {
        break missingId;
      }

      id = R.id.ivSmallEdge2;
      ImageView ivSmallEdge2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallEdge2 == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvRecommendStock;
      TextView tvRecommendStock = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendStock == null) {
        break missingId;
      }

      id = R.id.layoutAccount;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.tvRentPrice;
      TextView tvRentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRentPrice == null) {
        break missingId;
      }

      id = R.id.tvAccountValue;
      TextView tvAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountValue == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      return new WidgetRentAccountDispaly3picBinding(rootView, ivLargeEdge, ivSmallEdge1, ivSmallEdge2, tvAccountTitle, tvRecommendStock, layoutAccount, tvRentPrice, tvAccountValue, rvTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
