/*
 * Holds a preference key string for use with SharedPreferences.
 */
package com.renvitec.dubaiprint.util;

//prefs
public class SharedPrefConstants {

    public static final String PREF_ONE_DRIVE_DATE = "oneDriveDate";
}
