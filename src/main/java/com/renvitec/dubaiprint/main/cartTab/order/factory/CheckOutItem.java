/*
 * Base type for checkout rows, each giving a title and display value.
 */
package com.renvitec.dubaiprint.main.cartTab.order.factory;

public abstract class CheckOutItem {
    public abstract String getTitle();
    public abstract String getValue();
}
