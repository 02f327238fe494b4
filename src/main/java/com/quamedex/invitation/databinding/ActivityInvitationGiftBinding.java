/*
 * Binds the invitation gift layout to typed fields for its 27 required child views: image views,
 * styled text views, layout containers, a TitleBar and a NestedScrollView. inflate loads
 * activity_invitation_gift, optionally adds it to a parent, and hands it to bind. bind looks up
 * every view by ID in a fixed order and constructs the binding only when all are present. The
 * first ID that finds no view ends the lookup and is reported by resource name in a
 * NullPointerException, so a partly filled binding is never returned. getRoot gives back the
 * RelativeLayout root.
 */
package com.quamedex.invitation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.invitation.R;
import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;

/**
 * Each field is final and set once by the private constructor. A binding is therefore obtainable
 * only through bind or inflate, and its view references never change afterward.
 */
public final class ActivityInvitationGiftBinding implements ViewBinding {

    /**
     * Not found by ID: it is the view passed to bind, cast to RelativeLayout. The layout's
     * top-level element must be a RelativeLayout, or bind throws ClassCastException after all 27
     * lookups have already succeeded.
     */
    private final RelativeLayout rootLayout;

    // View 引用
    public final TitleBar titleBar;
    /**
     * Looked up independently of titleBar, so both IDs must exist somewhere under the root for
     * bind to succeed.
     */
    public final FrameLayout titleBarContainer;

    public final ImageView ivInvitationTitleBg;
    public final ImageView ivRedPacketBg;

    public final RobotoMediumFontTextView tvInviteOrderNumValue;
    public final RobotoBoldFontTextView tvTotalProfit;
    public final RobotoRegularFontTextView tvTodayProfit;
    public final RelativeLayout rlTodayProfitContainer;

    /**
     * tvRule1 sits here among the other fields, apart from tvRule2 to tvRule4. bind still checks
     * all four rule texts together in name order, and the constructor takes it at this position.
     */
    public final RobotoRegularFontTextView tvRule1;
    public final RelativeLayout rlGetMoreProfit;
    public final RobotoMediumFontTextView tvGetMoreProfit;
    public final ImageView ivInvitationRule; // 邀请规则图片

    public final ImageView ivRule1;
    public final ImageView ivRule2;
    public final ImageView ivRule3;
    public final ImageView ivRule4;
    public final RobotoRegularFontTextView tvRule2;
    public final RobotoRegularFontTextView tvRule3;
    public final RobotoRegularFontTextView tvRule4;

    /**
     * The public fields let callers reach views directly, for example binding.tvTotalProfit, with
     * no findViewById. Each field's declared type must match the element type in the layout.
     */
    public final LinearLayout contentContainer;
    public final RobotoMediumFontTextView tvInviteNumbersValue;
    public final RobotoRegularFontTextView tvInviteNumbers;
    public final LinearLayout copyBtnContainer;
    public final RelativeLayout rlClickShareNow;
    public final RobotoMediumFontTextView tvShareRightNow;
    public final LinearLayout llInvitationRecord;

    public final NestedScrollView scrollView;

    /**
     * Parameters are positional and many share a type: seven ImageViews, six
     * RobotoRegularFontTextViews, four RobotoMediumFontTextViews, four RelativeLayouts including
     * the root, and three LinearLayouts. Swapping two same-typed arguments in bind's call still
     * compiles but wires a field to the wrong view. Keep the call in the same order as this list,
     * which puts scrollView before llInvitationRecord, unlike the field declarations.
     */
    private ActivityInvitationGiftBinding(
            RelativeLayout rootLayout,
            TitleBar titleBar,
            FrameLayout titleBarContainer,
            ImageView ivInvitationTitleBg,
            ImageView ivRedPacketBg,
            RobotoMediumFontTextView tvInviteOrderNumValue,
            RobotoBoldFontTextView tvTotalProfit,
            RobotoRegularFontTextView tvTodayProfit,
            RelativeLayout rlTodayProfitContainer,
            RobotoRegularFontTextView tvRule1,
            RelativeLayout rlGetMoreProfit,
            RobotoMediumFontTextView tvGetMoreProfit,
            ImageView ivInvitationRule,
            ImageView ivRule1,
            ImageView ivRule2,
            ImageView ivRule3,
            ImageView ivRule4,
            RobotoRegularFontTextView tvRule2,
            RobotoRegularFontTextView tvRule3,
            RobotoRegularFontTextView tvRule4,
            LinearLayout contentContainer,
            RobotoMediumFontTextView tvInviteNumbersValue,
            RobotoRegularFontTextView tvInviteNumbers,
            LinearLayout copyBtnContainer,
            RelativeLayout rlClickShareNow,
            RobotoMediumFontTextView tvShareRightNow,
            NestedScrollView scrollView,
            LinearLayout llInvitationRecord) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.titleBarContainer = titleBarContainer;
        this.ivInvitationTitleBg = ivInvitationTitleBg;
        this.ivRedPacketBg = ivRedPacketBg;
        this.tvInviteOrderNumValue = tvInviteOrderNumValue;
        this.tvTotalProfit = tvTotalProfit;
        this.tvTodayProfit = tvTodayProfit;
        this.rlTodayProfitContainer = rlTodayProfitContainer;
        this.tvRule1 = tvRule1;
        this.rlGetMoreProfit = rlGetMoreProfit;
        this.tvGetMoreProfit = tvGetMoreProfit;
        this.ivInvitationRule = ivInvitationRule;
        this.ivRule1 = ivRule1;
        this.ivRule2 = ivRule2;
        this.ivRule3 = ivRule3;
        this.ivRule4 = ivRule4;
        this.tvRule2 = tvRule2;
        this.tvRule3 = tvRule3;
        this.tvRule4 = tvRule4;
        this.contentContainer = contentContainer;
        this.tvInviteNumbersValue = tvInviteNumbersValue;
        this.tvInviteNumbers = tvInviteNumbers;
        this.copyBtnContainer = copyBtnContainer;
        this.rlClickShareNow = rlClickShareNow;
        this.tvShareRightNow = tvShareRightNow;
        this.scrollView = scrollView;
        this.llInvitationRecord = llInvitationRecord;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * 将指定的View绑定到这个ViewBinding
     */
    public static ActivityInvitationGiftBinding bind(View rootView) {
        // 获取所有View，记录首个缺失的 View ID
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the ID just
        // tried. The block always ends in return, so the lines after it run only when a required
        // view is missing.
        missingId: {
            // Lookups run in alphabetical order of ID name, not field order. If both ivRule3 and
            // tvRule4 are absent, the error names ivRule3, and tvRule4's absence appears only
            // after ivRule3 is added. A new view needs its own check here and a slot in the
            // constructor call, or it is never bound.
            id = R.id.contentContainer;
            // findChildViewById infers its return type from this variable, so a layout element of
            // a different class fails with ClassCastException at this assignment rather than
            // returning null.
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.copyBtnContainer;
            LinearLayout copyBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (copyBtnContainer == null) {
                break missingId;
            }
            id = R.id.ivInvitationRule;
            ImageView ivInvitationRule = ViewBindings.findChildViewById(rootView, id);
            if (ivInvitationRule == null) {
                break missingId;
            }
            id = R.id.ivInvitationTitleBg;
            ImageView ivInvitationTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (ivInvitationTitleBg == null) {
                break missingId;
            }
            id = R.id.ivRedPacketBg;
            ImageView ivRedPacketBg = ViewBindings.findChildViewById(rootView, id);
            if (ivRedPacketBg == null) {
                break missingId;
            }
            id = R.id.ivRule1;
            ImageView ivRule1 = ViewBindings.findChildViewById(rootView, id);
            if (ivRule1 == null) {
                break missingId;
            }
            id = R.id.ivRule2;
            ImageView ivRule2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRule2 == null) {
                break missingId;
            }
            id = R.id.ivRule3;
            ImageView ivRule3 = ViewBindings.findChildViewById(rootView, id);
            if (ivRule3 == null) {
                break missingId;
            }
            id = R.id.ivRule4;
            ImageView ivRule4 = ViewBindings.findChildViewById(rootView, id);
            if (ivRule4 == null) {
                break missingId;
            }
            id = R.id.llInvitationRecord;
            LinearLayout llInvitationRecord = ViewBindings.findChildViewById(rootView, id);
            if (llInvitationRecord == null) {
                break missingId;
            }
            id = R.id.rlClickShareNow;
            RelativeLayout rlClickShareNow = ViewBindings.findChildViewById(rootView, id);
            if (rlClickShareNow == null) {
                break missingId;
            }
            id = R.id.rlGetMoreProfit;
            RelativeLayout rlGetMoreProfit = ViewBindings.findChildViewById(rootView, id);
            if (rlGetMoreProfit == null) {
                break missingId;
            }
            id = R.id.rlTodayProfitContainer;
            RelativeLayout rlTodayProfitContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlTodayProfitContainer == null) {
                break missingId;
            }
            id = R.id.scrollView;
            // Found by ID like the rest, so the scroll container must carry this ID even though it
            // has no children bound through it here.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.titleBarContainer;
            FrameLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleBarContainer == null) {
                break missingId;
            }
            id = R.id.tvGetMoreProfit;
            RobotoMediumFontTextView tvGetMoreProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvGetMoreProfit == null) {
                break missingId;
            }
            id = R.id.tvInviteNumbers;
            RobotoRegularFontTextView tvInviteNumbers = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteNumbers == null) {
                break missingId;
            }
            id = R.id.tvInviteNumbersValue;
            RobotoMediumFontTextView tvInviteNumbersValue = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteNumbersValue == null) {
                break missingId;
            }
            id = R.id.tvInviteOrderNumValue;
            RobotoMediumFontTextView tvInviteOrderNumValue = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteOrderNumValue == null) {
                break missingId;
            }
            id = R.id.tvRule1;
            RobotoRegularFontTextView tvRule1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRule1 == null) {
                break missingId;
            }
            id = R.id.tvRule2;
            RobotoRegularFontTextView tvRule2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRule2 == null) {
                break missingId;
            }
            id = R.id.tvRule3;
            RobotoRegularFontTextView tvRule3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRule3 == null) {
                break missingId;
            }
            id = R.id.tvRule4;
            RobotoRegularFontTextView tvRule4 = ViewBindings.findChildViewById(rootView, id);
            if (tvRule4 == null) {
                break missingId;
            }
            id = R.id.tvShareRightNow;
            RobotoMediumFontTextView tvShareRightNow = ViewBindings.findChildViewById(rootView, id);
            if (tvShareRightNow == null) {
                break missingId;
            }
            id = R.id.tvTodayProfit;
            RobotoRegularFontTextView tvTodayProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayProfit == null) {
                break missingId;
            }
            id = R.id.tvTotalProfit;
            RobotoBoldFontTextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalProfit == null) {
                break missingId;
            }

            // Reached only when all 27 lookups returned non-null, so every public field of the new
            // binding is non-null and callers need no null checks.
            return new ActivityInvitationGiftBinding(
                    (RelativeLayout) rootView,
                    titleBar,
                    titleBarContainer,
                    ivInvitationTitleBg,
                    ivRedPacketBg,
                    tvInviteOrderNumValue,
                    tvTotalProfit,
                    tvTodayProfit,
                    rlTodayProfitContainer,
                    tvRule1,
                    rlGetMoreProfit,
                    tvGetMoreProfit,
                    ivInvitationRule,
                    ivRule1,
                    ivRule2,
                    ivRule3,
                    ivRule4,
                    tvRule2,
                    tvRule3,
                    tvRule4,
                    contentContainer,
                    tvInviteNumbersValue,
                    tvInviteNumbers,
                    copyBtnContainer,
                    rlClickShareNow,
                    tvShareRightNow,
                    scrollView,
                    llInvitationRecord);
        }
        // getResourceName turns the numeric ID into its full package:id/entry name. The message
        // then ends in the missing view's name, such as id/tvRule3, instead of a raw integer.
        String resourceName = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so inflate never hands back a binding for a layout
        // that lacks any expected view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 加载并返回新对象
     */
    public static ActivityInvitationGiftBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from the
        // parent's type without attaching it. Attachment happens separately so bind always
        // receives the inflated root, not the parent that inflating with attach set to true would
        // return.
        View view = inflater.inflate(R.layout.activity_invitation_gift, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. The one-argument overload passes false, so it never reaches this
        // line.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * 加载并返回视图对象
     */
    public static ActivityInvitationGiftBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into LayoutParams until the
        // caller adds the view to a container.
        return inflate(inflater, null, false);
    }
}
