/*
 * Declares a view binding whose getRoot returns the BLLinearLayout held in rootLayout; it has no
 * factory methods.
 */
package com.quamedex.invitation.databinding;

import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

public final class DialogInvitationShareBtnBinding implements ViewBinding {

    private BLLinearLayout rootLayout;

    @Override
    public BLLinearLayout getRoot() {
        return rootLayout;
    }
}
