/*
 * Binds layout_search_hot_word_view, whose root is itself the text view. inflate hands the
 * inflated root to bind, which casts it and stores the same object as both rootView and
 * hotWordText. There are no child lookups, so bind fails only on a null root or on a root of
 * another class.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulehome.R;

public final class LayoutSearchHotWordViewBinding implements ViewBinding {
  @NonNull
  private final RobotoRegularFontTextView rootView;

  @NonNull
  public final RobotoRegularFontTextView hotWordText;

  private LayoutSearchHotWordViewBinding(@NonNull RobotoRegularFontTextView rootView,
      @NonNull RobotoRegularFontTextView hotWordText) {
    this.rootView = rootView;
    this.hotWordText = hotWordText;
  }

  @Override
  @NonNull
  public RobotoRegularFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHotWordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHotWordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_hot_word_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHotWordViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with null fields, so the null case is
    // rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the hot-word text view, so no findChildViewById search is needed, and
    // hotWordText and getRoot return the same instance.
    RobotoRegularFontTextView hotWordText = (RobotoRegularFontTextView) rootView;

    return new LayoutSearchHotWordViewBinding((RobotoRegularFontTextView) rootView, hotWordText);
  }
}
