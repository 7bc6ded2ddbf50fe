/*
 * Converts a timestamp string of the form year-month-day hour:minute:second into a short English
 * month-name form with 24-hour time, throwing ParseException when the input does not match.
 */
package com.renvitec.dubaiprint.util.widget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class  DateFormatter
{
    public static String orderDateFormatter(String dateStr) throws ParseException {

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.ENGLISH);
        Date date = inputFormat.parse(dateStr);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd , yyyy 'at' HH:mm", Locale.ENGLISH);

        return outputFormat.format(date);
    }
}
