/*
 * Holds the keys read from FCM data payloads, the name of the Intent extra, and the notification
 * type values such as "cart". TITLE and MESSAGE_TEXT are package-private.
 */
package com.renvitec.dubaiprint.firebase;

public class FireBaseConstants {
    static final String TITLE = "title";
    static final String MESSAGE_TEXT = "message_text";

    public static final String TYPE = "type";
    public static final String ID = "id";
    public static final String NOTIFICATION = "notification";

    public static final String TYPE_CATEGORY ="category";
    public static final String TYPE_PRODUCT ="product";
    public static final String TYPE_ORDER = "order";
    public static final String TYPE_CART = "cart";
}
