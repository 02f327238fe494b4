/*
 * Binds the rule screen's layout to typed references for its four required child views: inflate
 * loads activity_activities_rule and passes the result to bind, which looks each view up by ID and
 * builds the binding only if all are found. The first ID that finds no view stops the lookup and
 * is reported by resource name in a NullPointerException. getRoot returns the LinearLayout root.
 */
package com.quamedex.invitation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.invitation.R;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;

public final class ActivityActivitiesRuleBinding implements ViewBinding {

    /**
     * Not looked up by ID: it is the view handed to bind, cast to LinearLayout, so the layout's
     * top-level element must be a LinearLayout or bind throws ClassCastException even after every
     * lookup succeeds.
     */
    private final LinearLayout rootLayout;

    // View 引用
    public final com.quamedex.libcommon.widget.titilebar.TitleBar titleBar;
    public final com.quamedex.libbase.ui.RobotoRegularFontTextView tvRuleTwoForTwo;
    public final com.quamedex.libbase.ui.RobotoRegularFontTextView tvRuleThreeForTwo;
    public final com.quamedex.libbase.ui.RobotoMediumFontTextView tvValidTime;

    private ActivityActivitiesRuleBinding(
            LinearLayout rootLayout,
            com.quamedex.libcommon.widget.titilebar.TitleBar titleBar,
            com.quamedex.libbase.ui.RobotoRegularFontTextView tvRuleTwoForTwo,
            com.quamedex.libbase.ui.RobotoRegularFontTextView tvRuleThreeForTwo,
            com.quamedex.libbase.ui.RobotoMediumFontTextView tvValidTime) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.tvRuleTwoForTwo = tvRuleTwoForTwo;
        this.tvRuleThreeForTwo = tvRuleThreeForTwo;
        this.tvValidTime = tvValidTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * 将指定的View绑定到这个ViewBinding
     */
    public static ActivityActivitiesRuleBinding bind(View rootView) {
        // 记录首个缺失的 View ID
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the ID just
        // tried. The block always ends in return, so the code after it runs only when a view is
        // missing.
        missingId: {
            // Checks run in alphabetical order of ID name. If both tvRuleThreeForTwo and
            // tvValidTime are absent, the error names tvRuleThreeForTwo, and tvValidTime is
            // reported only once that one exists.
            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tvRuleThreeForTwo;
            RobotoRegularFontTextView tvRuleThreeForTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvRuleThreeForTwo == null) {
                break missingId;
            }
            id = R.id.tvRuleTwoForTwo;
            RobotoRegularFontTextView tvRuleTwoForTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvRuleTwoForTwo == null) {
                break missingId;
            }
            id = R.id.tvValidTime;
            RobotoMediumFontTextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
            if (tvValidTime == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null, so every public field of the
            // new binding is non-null.
            return new ActivityActivitiesRuleBinding(
                    (LinearLayout) rootView,
                    titleBar,
                    tvRuleTwoForTwo,
                    tvRuleThreeForTwo,
                    tvValidTime);
        }
        // getResourceName turns the numeric ID into its full package:id/entry name, so the message
        // names the missing view instead of showing a bare integer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 加载并返回新对象
     */
    public static ActivityActivitiesRuleBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from the
        // parent without attaching it. Attachment is done separately so bind always gets the
        // inflated root, not the parent that inflating with attach set to true would return.
        View view = inflater.inflate(R.layout.activity_activities_rule, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * 加载并返回视图对象
     */
    public static ActivityActivitiesRuleBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into LayoutParams until the
        // caller adds the view somewhere.
        return inflate(inflater, null, false);
    }
}
