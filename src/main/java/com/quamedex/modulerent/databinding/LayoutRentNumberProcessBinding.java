/*
 * Binds the views of a layout whose root is a BLConstraintLayout: four labels, three BLView lines,
 * a title and a BLFrameLayout. Only bind is offered, so the tree must be inflated elsewhere before
 * it is passed in. bind looks up each child id in a fixed order and raises NullPointerException
 * naming the first one absent. The root is stored twice, as rootView and as rentNumberProcess, so
 * either field reaches the same view.
 */
package com.quamedex.modulerent.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLView;

public final class LayoutRentNumberProcessBinding implements ViewBinding {
  private final BLConstraintLayout rootView;

  public final RobotoRegularFontTextView labelFour;

  public final RobotoRegularFontTextView labelOne;

  public final RobotoRegularFontTextView labelThree;

  public final RobotoRegularFontTextView labelTwo;

  public final BLView lineOne;

  public final BLView lineThree;

  public final BLView lineTwo;

  /**
   * Same object as rootView, taken by casting the root rather than by an id search.
   */
  public final BLConstraintLayout rentNumberProcess;

  public final BLFrameLayout seeProcess;

  public final RobotoBoldFontTextView title;

  private LayoutRentNumberProcessBinding(BLConstraintLayout rootView,
      RobotoRegularFontTextView labelFour, RobotoRegularFontTextView labelOne,
      RobotoRegularFontTextView labelThree, RobotoRegularFontTextView labelTwo,
      BLView lineOne, BLView lineThree, BLView lineTwo,
      BLConstraintLayout rentNumberProcess, BLFrameLayout seeProcess,
      RobotoBoldFontTextView title) {
    this.rootView = rootView;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.rentNumberProcess = rentNumberProcess;
    this.seeProcess = seeProcess;
    this.title = title;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run in this order: the four labels, the three lines, the root cast, then see_process
   * and title; the first missing id ends the block.
   */
  public static LayoutRentNumberProcessBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.label_four;
      RobotoRegularFontTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_one;
      RobotoRegularFontTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_three;
      RobotoRegularFontTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_two;
      RobotoRegularFontTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.line_one;
      BLView lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_three;
      BLView lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.line_two;
      BLView lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById searches only below rootView and
      // would never match the root itself; a root of another type throws ClassCastException here,
      // before see_process and title are checked.
      BLConstraintLayout rentNumberProcess = (BLConstraintLayout) rootView;

      id = R.id.see_process;
      BLFrameLayout seeProcess = ViewBindings.findChildViewById(rootView, id);
      if (seeProcess == null) {
        break missingId;
      }

      id = R.id.title;
      RobotoBoldFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rentNumberProcess fills both the rootView parameter and the rentNumberProcess parameter.
      return new LayoutRentNumberProcessBinding(rentNumberProcess, labelFour, labelOne,
          labelThree, labelTwo, lineOne, lineThree, lineTwo, rentNumberProcess, seeProcess, title);
    }
    // Reached only through a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
