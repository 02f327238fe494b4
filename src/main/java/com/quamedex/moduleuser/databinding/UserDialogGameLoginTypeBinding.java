/*
 * Binds the user_dialog_game_login_type layout, whose root is a BLLinearLayout. inflate creates
 * the view tree, and bind collects the close icon, the game RecyclerView and the title text by id.
 * The root is exposed a second time as gameTypeLayout. A child that cannot be found makes bind
 * throw instead of returning a partial binding.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

public final class UserDialogGameLoginTypeBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Same object as rootView: bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final BLLinearLayout gameTypeLayout;

  /**
   * Bound from the id selectGameRV.
   */
  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final RobotoRegularFontTextView titleText;

  private UserDialogGameLoginTypeBinding(@NonNull BLLinearLayout rootView, @NonNull ImageView close,
      @NonNull BLLinearLayout gameTypeLayout, @NonNull RecyclerView gameList,
      @NonNull RobotoRegularFontTextView titleText) {
    this.rootView = rootView;
    this.close = close;
    this.gameTypeLayout = gameTypeLayout;
    this.gameList = gameList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogGameLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and attach is always false here; addView below
    // does the attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_dialog_game_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogGameLoginTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // There is no lookup and no id update here, so this step never breaks out; a root that is
      // not a BLLinearLayout fails here with ClassCastException.
      BLLinearLayout gameTypeLayout = (BLLinearLayout) rootView;

      id = R.id.selectGameRV;
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      RobotoRegularFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new UserDialogGameLoginTypeBinding((BLLinearLayout) rootView, close, gameTypeLayout,
          gameList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
