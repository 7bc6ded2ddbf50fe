package com.renvitec.dubaiprint.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.renvitec.dubaiprint.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class StringUtil {

    public static void setSpan(Context context, TextView textView) {
        if (textView == null) return;
        String term = context.getString(R.string.terms);
        String agree = context.getString(R.string.agree);
        String completeString = agree + " " + term;
        Spannable spanText = new SpannableString(completeString);
        spanText.setSpan(new UnderlineSpan(), agree.length() + 1, completeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanText);
    }

    public static String formatPrice(float s) {
        return String.format("AED %s", String.format(Locale.ENGLISH, "%.02f", s));
    }

    public static void formatOldPrice(float s, TextView textView) {
        textView.setText(String.format("AED %s", String.format(Locale.ENGLISH, "%.02f", s)));
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static String formatPercent(int s) {
        return String.format(Locale.ENGLISH, "%d %% off", s);
    }

    public static String formatPrice(String s) {
        return String.format("AED %s", s);
    }

    public static String formatFloat(float s) {
        return String.format(Locale.ENGLISH, "%.02f", s);
    }

    public static String formatQty(int s) {
        return String.format("Quantity: %s", s);
    }

    public static void formatQtyWithSpannable(Context context, int s, TextView textView) {
        String qty = context.getString(R.string.quantity);
        String completeString = qty + s;

        Spannable spanText = new SpannableString(completeString);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), qty.length(), completeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanText);
    }

    public static void formatOrderIdWithSpannable(Context context, String s, TextView textView) {
        String qty = context.getString(R.string.order_id);
        String completeString = qty + s;

        Spannable spanText = new SpannableString(completeString);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), qty.length(), completeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanText);
    }

    public static void formatOrderIdWithSpannable(Context context, int s, TextView textView) {
        String qty = context.getString(R.string.order_id);
        String completeString = qty + s;

        Spannable spanText = new SpannableString(completeString);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), qty.length(), completeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanText);
    }

    public static void formatOrderStatusWithSpannable(Context context, String s, TextView textView) {
        String qty = context.getString(R.string._order_status);
        String completeString = qty + s;

        Spannable spanText = new SpannableString(completeString);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), qty.length(), completeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanText);
    }


    public static String md5(String s) {

        try {
            // Create MD5 Hash as a zero-padded hex string
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            return String.format("%32s", new BigInteger(1, digest.digest(s.getBytes())).toString(16))
                    .replace(' ', '0');

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
