/*
 * Binds the game description block: a download entry, an expandable description with its
 * container, a RecyclerView, and icon, name, type and helper text views. bind resolves the eight
 * child ids one after another, stops at the first absent one and reports it, and otherwise reuses
 * the root as rootContainer. The finished object keeps every reference in public final fields, so
 * callers can fill the block without searching again.
 */
package com.quamedex.modulerent.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLLinearLayout;

public final class RentLayoutChinaGameDescBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to BLLinearLayout, so the layout's top
   * element must be that type.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLLinearLayout downloadGame;

  @NonNull
  public final FrameLayout expandTextViewContainer;

  @NonNull
  public final ExpandableTextView gameDesc;

  @NonNull
  public final RecyclerView gameDescRv;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final RobotoMediumFontTextView gameName;

  @NonNull
  public final RobotoRegularFontTextView gameType;

  @NonNull
  public final RobotoMediumFontTextView helperAndStrategy;

  /**
   * Points at the same view as rootView, since bind sets both from the one cast root.
   */
  @NonNull
  public final BLLinearLayout rootContainer;

  private RentLayoutChinaGameDescBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLLinearLayout downloadGame, @NonNull FrameLayout expandTextViewContainer,
      @NonNull ExpandableTextView gameDesc, @NonNull RecyclerView gameDescRv,
      @NonNull ImageView gameIcon, @NonNull RobotoMediumFontTextView gameName,
      @NonNull RobotoRegularFontTextView gameType,
      @NonNull RobotoMediumFontTextView helperAndStrategy,
      @NonNull BLLinearLayout rootContainer) {
    this.rootView = rootView;
    this.downloadGame = downloadGame;
    this.expandTextViewContainer = expandTextViewContainer;
    this.gameDesc = gameDesc;
    this.gameDescRv = gameDescRv;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.gameType = gameType;
    this.helperAndStrategy = helperAndStrategy;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentLayoutChinaGameDescBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Each findChildViewById result is cast by generics to the declared local type, so a view
      // with the right id but another class throws ClassCastException at this assignment.
      id = R.id.downloadGame;
      BLLinearLayout downloadGame = ViewBindings.findChildViewById(rootView, id);
      if (downloadGame == null) {
        break missingId;
      }

      id = R.id.expandTextViewContainer;
      FrameLayout expandTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandTextViewContainer == null) {
        break missingId;
      }

      // Checks run in declaration order, so if gameDesc and gameIcon were both missing, the
      // message would name gameDesc.
      id = R.id.gameDesc;
      ExpandableTextView gameDesc = ViewBindings.findChildViewById(rootView, id);
      if (gameDesc == null) {
        break missingId;
      }

      id = R.id.gameDescRV;
      RecyclerView gameDescRv = ViewBindings.findChildViewById(rootView, id);
      if (gameDescRv == null) {
        break missingId;
      }

      id = R.id.gameIcon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameName;
      RobotoMediumFontTextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gameType;
      RobotoRegularFontTextView gameType = ViewBindings.findChildViewById(rootView, id);
      if (gameType == null) {
        break missingId;
      }

      id = R.id.helperAndStrategy;
      RobotoMediumFontTextView helperAndStrategy = ViewBindings.findChildViewById(rootView, id);
      if (helperAndStrategy == null) {
        break missingId;
      }

      // Taken last, after all lookups succeed; it cannot fail the missing-id check but throws
      // ClassCastException if the root is not a BLLinearLayout.
      BLLinearLayout rootContainer = (BLLinearLayout) rootView;

      return new RentLayoutChinaGameDescBinding((BLLinearLayout) rootView, downloadGame,
          expandTextViewContainer, gameDesc, gameDescRv, gameIcon, gameName, gameType,
          helperAndStrategy, rootContainer);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
