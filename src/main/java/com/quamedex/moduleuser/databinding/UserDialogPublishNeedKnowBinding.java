/*
 * Gives access to a ConstraintLayout root through the ViewBinding interface, with no child-view
 * fields and no inflate or bind methods.
 */
package com.quamedex.moduleuser.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UserDialogPublishNeedKnowBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
