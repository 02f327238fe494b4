/*
 * Caps an EditText's content at maxBytes UTF-8 bytes by trimming newly inserted characters, and
 * forwards every TextWatcher callback to an optional delegate. A maxBytes of zero or less is
 * stored as 0, which turns the cap off.
 */
package com.quamedex.libcommon.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

public class LengthLimitTextWatcher implements TextWatcher {

    private EditText editText;
    private TextWatcher delegate;
    private int maxBytes;

    public LengthLimitTextWatcher(EditText editText, TextWatcher delegate, int maxBytes) {
        this.editText = editText;
        this.delegate = delegate;
        this.maxBytes = maxBytes <= 0 ? 0 : maxBytes;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (delegate != null) {
            delegate.afterTextChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (delegate != null) {
            delegate.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.toString() != null) {
            if (count > 0) { //count>0 说明有新增内容
                try {
                    if (maxBytes > 0) {
                        int i = count;
                        String current = "";
                        // Tries shorter prefixes of the insertion, from the full count down: with
                        // maxBytes 6, existing "ab" and pasted "中文字" at start 2, i=3 gives 11
                        // bytes, i=2 gives 8, i=1 gives 5, so "ab中" is kept.
                        while (i >= 0) {//对新增的字符进行试探拼接
                            current = s.toString().substring(0, start + i) + s.toString().substring(start + count);
                            // At most maxBytes bytes are kept; stops at i == 0 so no existing text is removed.
                            if (current.getBytes("utf-8").length <= maxBytes || i == 0) { //不超过，则结束拼接
                                break;
                            } else {//大于继续试探字符
                                i--;
                            }
                        }
                        if (!current.equals(s.toString())) {
                            //不相同的需要重新赋值
                            editText.setText(current);
                            // The cursor goes to the end of the kept part of the insertion,
                            // clamped to the new length.
                            editText.setSelection(Math.min(i + start, editText.length()));
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // The delegate still receives the original arguments, after any trimming.
        if (delegate != null) {
            delegate.onTextChanged(s, start, before, count);
        }
    }
}
