/*
 * Builds styled text for a TextView from parts joined in order. The first and last parts get their
 * own color and dp text size through spans, while any middle part keeps the view's defaults.
 */
package com.beldetec.doafavour_helper.util;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpanUtil {

    public static final String TAG = "SpanUtil";

    /**
     * 设置文字高亮和大小
     */
    public static void setHeadFoot(String head, String foot, int headSize, int footSize,
                                   int headColor, int footColor, TextView textView, Activity act) {

        // content holds the same text as ssb, so content.length() and ssb.length() both mark the
        // end of the foot spans.
        String content = head + foot;
        SpannableStringBuilder ssb = new SpannableStringBuilder(head + foot);
        //设置颜色
        int headColorValue = act.getResources().getColor(headColor);
        int footColorValue = act.getResources().getColor(footColor);
        ForegroundColorSpan headColorSpan = new ForegroundColorSpan(headColorValue);
        ForegroundColorSpan footColorSpan = new ForegroundColorSpan(footColorValue);
        // For head "25" and foot "元", the head spans cover [0, 2) and the foot spans cover [2, 3).
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking on the style.
        ssb.setSpan(headColorSpan, 0, head.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(footColorSpan, head.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小
        ssb.setSpan(new AbsoluteSizeSpan(headSize, true), 0, head.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes the sizes dp, so 60 and 15 scale with screen density.
        ssb.setSpan(new AbsoluteSizeSpan(footSize, true), head.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ssb);
    }

    /**
     * 设置文字高亮和大小
     */
    public static void setHeadContentFoot(String head, String content, String foot, int headSize, int footSize,
                                          int headColor, int footColor, TextView textView, Activity act) {

        // The middle part, from head's end to main's end, gets no span and keeps the
        // TextView's own color and size.
        String main = head + content;
        String all = head + content + foot;
        SpannableStringBuilder ssb = new SpannableStringBuilder(head + content + foot);
        //设置颜色
        int headColorValue = act.getResources().getColor(headColor);
        int footColorValue = act.getResources().getColor(footColor);
        ForegroundColorSpan headColorSpan = new ForegroundColorSpan(headColorValue);
        ForegroundColorSpan footColorSpan = new ForegroundColorSpan(footColorValue);
        ssb.setSpan(headColorSpan, 0, head.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The foot starts after both head and content: with head "¥", content "99" and foot "起",
        // the foot span is [3, 4).
        ssb.setSpan(footColorSpan, head.length() + content.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小
        ssb.setSpan(new AbsoluteSizeSpan(headSize, true), 0, head.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(footSize, true), main.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ssb);
    }
}
