/*
 * Four product page sections, each with the display text getValue returns; for example, TIPS gives
 * "Tips".
 */
package com.renvitec.dubaiprint.main.product;

public enum PageTitle {

    DESCRIPTION("Description"), DELIVERY("Delivery"), PAYMENT("Payment"), TIPS("Tips");

    private String value;

    PageTitle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
