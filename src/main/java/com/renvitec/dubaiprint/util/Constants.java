/*
 * Flavor name strings kept as public constants, so checks against a flavor compare one shared
 * spelling.
 */
package com.renvitec.dubaiprint.util;

public class Constants {

    public static final String FLAVOR_DUBAIPRINT = "dubaiprint";
    public static final String FLAVOR_ETBAAHA = "etbaaha";
    public static final String FLAVOR_JEDDAHPRINT = "jeddahprint";
    public static final String FLAVOR_RIYADHPRINT = "riyadhprint";
}
