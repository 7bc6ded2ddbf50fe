/*
 * Builds display text for prices, percentages, quantities and order details, and computes a hex
 * MD5 digest. Formatters either return a String or write styled text straight into a TextView. The
 * spannable variants append the value directly after a localized resource label and style only the
 * appended part. Decimal formatting pins Locale.ENGLISH, so digits and the decimal point do not
 * change with the device locale.
 */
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
        // The underline starts one past the agree text to skip the joining space. An agree string
        // of 7 chars underlines from index 8 to the end, covering only the terms text.
        spanText.setSpan(new UnderlineSpan(), agree.length() + 1, completeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanText);
    }

    public static String formatPrice(float price) {
        // Rounds to two decimals with a '.' separator: 12.5f gives "AED 12.50" and 3.456f gives
        // "AED 3.46".
        return String.format("AED %s", String.format(Locale.ENGLISH, "%.02f", price));
    }

    public static void formatOldPrice(float price, TextView textView) {
        textView.setText(String.format("AED %s", String.format(Locale.ENGLISH, "%.02f", price)));
        // OR-ing keeps the existing paint flags and adds strike-through to the old price.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static String formatPercent(int percent) {
        // %% prints a literal percent sign, so 15 gives "15 % off".
        return String.format(Locale.ENGLISH, "%d %% off", percent);
    }

    public static String formatPrice(String price) {
        // The string is inserted as given, with no rounding or locale handling.
        return String.format("AED %s", price);
    }

    public static String formatFloat(float value) {
        return String.format(Locale.ENGLISH, "%.02f", value);
    }

    public static String formatQty(int quantity) {
        return String.format("Quantity: %s", quantity);
    }

    public static void formatQtyWithSpannable(Context context, int quantity, TextView textView) {
        String qty = context.getString(R.string.quantity);
        // No separator is added, so any space or colon must be part of the quantity resource. Only
        // the number is bolded: a 9-char label bolds from index 9 to the end.
        String completeString = qty + quantity;

        Spannable spanText = new SpannableString(completeString);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), qty.length(), completeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanText);
    }

    public static void formatOrderIdWithSpannable(Context context, String orderId, TextView textView) {
        String label = context.getString(R.string.order_id);
        // Concatenation puts the id right after the label, and the bold span covers exactly the
        // id.
        String completeString = label + orderId;

        Spannable spanText = new SpannableString(completeString);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), label.length(), completeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanText);
    }

    /**
     * Same layout as the String overload; the int is converted by string concatenation.
     */
    public static void formatOrderIdWithSpannable(Context context, int orderId, TextView textView) {
        String label = context.getString(R.string.order_id);
        String completeString = label + orderId;

        Spannable spanText = new SpannableString(completeString);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), label.length(), completeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanText);
    }

    public static void formatOrderStatusWithSpannable(Context context, String status, TextView textView) {
        String label = context.getString(R.string._order_status);
        // Only the status text after the label is bolded.
        String completeString = label + status;

        Spannable spanText = new SpannableString(completeString);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), label.length(), completeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanText);
    }


    public static String md5(String s) {

        try {
            // Create MD5 Hash as a zero-padded hex string
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            // Signum 1 makes BigInteger read the 16 digest bytes as non-negative. Its hex form
            // drops leading zeros, so %32s left-pads with spaces that are then turned into '0'; a
            // 31-digit result gets one leading zero. getBytes() uses the platform default charset.
            return String.format("%32s", new BigInteger(1, digest.digest(s.getBytes())).toString(16))
                    .replace(' ', '0');

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if MD5 is unavailable; callers then get an empty string rather than an
        // exception.
        return "";
    }

}
