/*
 * Binds the dialog_treasure_rule layout to typed fields for its close image, ruleContent text view
 * and title image. Both inflate overloads end in bind, and a caller can also pass an already
 * inflated tree straight to bind. bind looks up each view under the root by id and builds the
 * binding only when all three are found.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulehome.R;

public final class DialogTreasureRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RobotoRegularFontTextView ruleContent;

  @NonNull
  public final ImageView title;

  private DialogTreasureRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull RobotoRegularFontTextView ruleContent, @NonNull ImageView title) {
    this.rootView = rootView;
    this.close = close;
    this.ruleContent = ruleContent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreasureRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from any parent and is never attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTreasureRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, and
    // attaching is done by hand below. With attachToParent true, the parent must therefore not be
    // null.
    View root = inflater.inflate(R.layout.dialog_treasure_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreasureRuleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw, while id keeps the last
    // id that was tried.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ruleContent;
      RobotoRegularFontTextView ruleContent = ViewBindings.findChildViewById(rootView, id);
      if (ruleContent == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with any other root type fails here with a
      // ClassCastException even when all three views are present.
      return new DialogTreasureRuleBinding((ConstraintLayout) rootView, close, ruleContent, title);
    }
    // If close and ruleContent are found but title is not, id still equals R.id.title, so the
    // message names title by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
