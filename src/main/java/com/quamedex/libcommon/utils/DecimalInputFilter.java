/*
 * Filters typed or pasted text for a numeric field. An empty string rejects the edit, null accepts
 * it, and for values over the limit the replaced slice of dest is returned so the field stays as
 * it was. Checks run in order: deletions, allowed characters, the decimal point and digits after
 * it, a leading zero or point, then the maximum.
 */
package com.quamedex.libcommon.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 只可以输入小数 + 只可以输入数字
 */
public class DecimalInputFilter implements InputFilter {

    Pattern pattern;
    private int decimalPlaces; // 保留小数位数
    private long maxValue; // 允许的最大值

    /**
     * @param maxValue 最大数值
     */
    public DecimalInputFilter(long maxValue, int decimalPlaces) {
        this.maxValue = maxValue;
        this.decimalPlaces = decimalPlaces;
        // With decimalPlaces zero or below the pattern admits digits only, so a typed point is
        // always rejected.
        if (decimalPlaces > 0) {
            pattern = Pattern.compile("([0-9]|\\.)*");
        }else {
            pattern = Pattern.compile("([0-9])*");
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            if (dstart == 0 && destText.indexOf(".") == -1) {
                return "";
            }
            return "";
        }

        //验证输入的字符是否符合规则
        Matcher matcher = pattern.matcher(source);

        if (destText.contains(".")) {
            if(!matcher.matches()) { //已有小数点的情况只允许输入数字
                return "";
            } else {
                if (".".equals(sourceText)){ //已有小数点的情况下只能输入一个小数点
                    return "";
                }
                //验证小数点精度，保证小数点后只能输入有效位数
                int index = destText.indexOf(".");
                // len counts the point plus the digits after it: for "12.3" index is 2 and len is
                // 2, so with decimalPlaces 2 one more digit is accepted, while "12.34" gives len 3
                // and further digits after the point are refused; edits before the point skip this
                // check.
                int len = destText.trim().length() - index;
                if (len > decimalPlaces && dstart > index) {
                    return "";
                }
            }
        } else { //没有小数点时如果输入的是小数点要去掉
            if(!matcher.matches()) { // 没有小数点的情况下，只能输入小数点和数字，但是第一个不能是小数点和0
                return "";
            } else {
                if (".".equals(sourceText) && dstart == 0){
                    return "";
                } else if ("0".equals(sourceText) && dstart == 0){ //对0的特殊处理，0不能出现在首位
                    return "";
                }
            }
        }

        //验证输入金额的大小
        String resultText = destText.substring(0, dstart) + sourceText + destText.substring(dstart, destText.length());
        double resultNumber = 0;
        try {
            resultNumber = Double.parseDouble(resultText);
        } catch (NumberFormatException e) {
            // 解析失败时按 0 处理
        }
        // Example: maxValue 100, dest "10", typing "5" at the end builds 105, which is refused.
        if (resultNumber > maxValue) {
            return dest.subSequence(dstart, dend);
        }

        // The source is accepted as typed, so a selection being replaced is replaced by it.
        return null;
    }
}
