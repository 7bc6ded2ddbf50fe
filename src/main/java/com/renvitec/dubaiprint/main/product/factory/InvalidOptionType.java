/*
 * Checked exception that carries no message and no cause.
 */
package com.renvitec.dubaiprint.main.product.factory;

public class InvalidOptionType extends Exception {
    public InvalidOptionType() {
    }
}
