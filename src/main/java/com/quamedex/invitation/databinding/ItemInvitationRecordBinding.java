/*
 * Declares a view binding whose getRoot returns the RelativeLayout held in rootLayout; it has no
 * factory methods.
 */
package com.quamedex.invitation.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemInvitationRecordBinding implements ViewBinding {

    private RelativeLayout rootLayout;

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
