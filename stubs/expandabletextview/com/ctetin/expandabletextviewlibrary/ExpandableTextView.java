/*
 * Stand-in for the ExpandableTextView library (com.ctetin.expandabletextviewlibrary), written for
 * this build: a TextView that shows its content cut to a few lines with an ellipsis, opens to the
 * full text on a tap and closes again on the next tap.
 */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

public class ExpandableTextView extends AppCompatTextView {

    /** Told the new status each time a tap expands or contracts the text. */
    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    private static final int DEFAULT_MAX_LINES = 4;

    private int contractLines = DEFAULT_MAX_LINES;
    private CharSequence content = "";
    private StatusType currStatus = StatusType.STATUS_CONTRACT;
    private boolean needExpend = true;
    private boolean needContract = true;
    private OnExpandOrContractClickListener expandOrContractClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("ep_max_line".equals(name)) {
                    contractLines = Math.max(1, attrs.getAttributeIntValue(i, DEFAULT_MAX_LINES));
                } else if ("ep_need_expand".equals(name)) {
                    needExpend = attrs.getAttributeBooleanValue(i, true);
                } else if ("ep_need_contract".equals(name)) {
                    needContract = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
        CharSequence initial = getText();
        if (!TextUtils.isEmpty(initial)) {
            content = initial;
        }
        super.setOnClickListener(this::onTextClicked);
        applyStatus();
    }

    /** Sets the text shown, keeping the current expand/contract status. */
    public void setContent(String text) {
        content = text == null ? "" : text;
        setText(content);
        applyStatus();
    }

    public String getContent() {
        return content.toString();
    }

    /** Shows the text in full (STATUS_EXPAND) or cut to the line limit (STATUS_CONTRACT). */
    public void setCurrStatus(StatusType type) {
        currStatus = type == null ? StatusType.STATUS_CONTRACT : type;
        applyStatus();
    }

    public StatusType getCurrStatus() {
        return currStatus;
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        this.expandOrContractClickListener = listener;
    }

    public void setContractLines(int lines) {
        contractLines = Math.max(1, lines);
        applyStatus();
    }

    public int getContractLines() {
        return contractLines;
    }

    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
    }

    public void setNeedContract(boolean needContract) {
        this.needContract = needContract;
    }

    /** True when the text needs more lines than the limit, so a tap has something to open. */
    public boolean isExpandable() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) {
            return true;
        }
        StaticLayout full = StaticLayout.Builder
                .obtain(content, 0, content.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        return full.getLineCount() > contractLines;
    }

    private void onTextClicked(View v) {
        if (currStatus == StatusType.STATUS_CONTRACT) {
            if (!needExpend || !isExpandable()) {
                return;
            }
            currStatus = StatusType.STATUS_EXPAND;
        } else {
            if (!needContract) {
                return;
            }
            currStatus = StatusType.STATUS_CONTRACT;
        }
        applyStatus();
        if (expandOrContractClickListener != null) {
            expandOrContractClickListener.onClick(currStatus);
        }
    }

    private void applyStatus() {
        if (currStatus == StatusType.STATUS_EXPAND) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(contractLines);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
