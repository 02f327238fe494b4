/*
 * Binds the invitation record layout to its title bar, list and pull-to-refresh container: inflate
 * loads activity_invitation_record and passes it to bind. bind looks up the three views by ID and
 * builds the binding only if all exist. Otherwise it throws a NullPointerException naming the
 * first missing ID. getRoot returns the LinearLayout root.
 */
package com.quamedex.invitation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.invitation.R;
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;

public final class ActivityInvitationRecordBinding implements ViewBinding {

    private final LinearLayout rootLayout;

    // View 引用
    public final com.quamedex.libcommon.widget.titilebar.TitleBar titleBar;
    /**
     * The field name differs from its layout ID, invitationRecordRV, which is the name that
     * appears in the error message when this view is missing.
     */
    public final androidx.recyclerview.widget.RecyclerView invitationRecordRecyclerView;
    public final QMUIPullRefreshLayout refreshLayout;

    private ActivityInvitationRecordBinding(
            LinearLayout rootLayout,
            com.quamedex.libcommon.widget.titilebar.TitleBar titleBar,
            androidx.recyclerview.widget.RecyclerView invitationRecordRecyclerView,
            QMUIPullRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.invitationRecordRecyclerView = invitationRecordRecyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * 将指定的View绑定到这个ViewBinding
     */
    public static ActivityInvitationRecordBinding bind(View rootView) {
        // 记录首个缺失的 View ID
        int id;
        // A failed lookup breaks out with id holding the last ID tried. Checks run in ID name
        // order, so a missing invitationRecordRV is reported before a missing titleBar.
        missingId: {
            id = R.id.invitationRecordRV;
            RecyclerView invitationRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (invitationRecordRecyclerView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            QMUIPullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. rootView must be a LinearLayout or this
            // cast throws ClassCastException.
            return new ActivityInvitationRecordBinding(
                    (LinearLayout) rootView,
                    titleBar,
                    invitationRecordRecyclerView,
                    refreshLayout);
        }
        // getResourceName gives the package:id/entry form, so the message names the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 加载并返回新对象
     */
    public static ActivityInvitationRecordBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching builds the root's layout params from the
        // parent while still handing bind the inflated root. With attachToParent true, parent must
        // be non-null.
        View view = inflater.inflate(R.layout.activity_invitation_record, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * 加载并返回视图对象
     */
    public static ActivityInvitationRecordBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached.
        return inflate(inflater, null, false);
    }
}
