/*
 * Limits typed amounts. Each fragment must be digits, or a single point while the text has none,
 * and the old text with the fragment appended is parsed and compared with maxValue. Digits after
 * an existing point are capped at decimalDigits, and going over the maximum shows a toast.
 */
package com.brarirex.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * EditText输入数字和小数的限制，不能超过maxValue，不能超过小数点后精度；maxValue最大值一般小于等于最大正整数   
 * 
 */
public class DecimalInputFilter implements InputFilter {

    public int maxValue = 10000;// 最大输入
    public int decimalDigits = 2;// 小数点后的

    Context context;

    Pattern pattern;

    public DecimalInputFilter(int maxValue, int decimalDigits, Context context) {
        this.context = context;
        this.maxValue = maxValue;
        this.decimalDigits = decimalDigits;
        // 只允许数字
        pattern = Pattern.compile("[0-9]*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String oldText = dest.toString();
        System.out.println(oldText);
        // 数字为空不做处理
        if ("".equals(source.toString())) {
            return null;
        }
        // 外界的输入，需要判断是否为数字
        Matcher matcher = pattern.matcher(source);
        // 已输入内容已有小数点，判断是否全为数字，否则不是数字做过滤处理
        if (oldText.contains(".")) {
            if (!matcher.matches()) {
                return null;
            }
        } else { // 已输入内容已有没有小数点，判断是否全为数字或小数点，否则不是数字做过滤处理
            if (!matcher.matches() && !source.equals(".")) {
                return null;
            }
        }
        // 已有内容+输入的内容是否超过最大值（单独的小数点无法解析为数字，跳过）
        if (!source.toString().equals("") && !(oldText + source.toString()).equals(".")) {
        	 // The value is judged as old text plus fragment. With max 10000, "99" plus "99" gives
        	 // 9999 and passes, while "999" plus "99" gives 99999 and is refused.
        	 double newValue = Double.parseDouble(oldText + source.toString());
             if (newValue > maxValue) {
                 CommonUtils.showSingleToast(context, "输入的最大金额不能大于" + maxValue);
                 // Returning the replaced slice of dest leaves the field as it was and drops the
                 // fragment.
                 return dest.subSequence(dstart, dend);
             }
             // At exactly the maximum a point is refused, so no fraction can be added, e.g.
             // "10000" plus "." with max 10000.
             if(newValue == maxValue){
            	   if(source.toString().equals(".")){
                	   CommonUtils.showSingleToast(context, "输入的最大金额不能大于" + maxValue);
                       return dest.subSequence(dstart, dend);
                   }
             }
        }
        //前若有小数点,进行小数点后数字start<位数 allow 
        if (oldText.contains(".")) {
            int index = oldText.indexOf(".");
            // This counts the characters from the point to the edit end. In "12.34" the point is
            // at index 2, so typing at position 5 gives 5 - 2 = 3, which exceeds 2 and is refused.
            if (dend - index > decimalDigits) { //不允许
                return dest.subSequence(dstart, dend);
            }  
        }
        // For a plain insertion dstart equals dend, so this is just the typed fragment.
        return dest.subSequence(dstart, dend) + source.toString();
    }

}
