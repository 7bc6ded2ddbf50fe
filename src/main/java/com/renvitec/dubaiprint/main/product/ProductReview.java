/*
 * Holds a product's review summary as parsed by Gson. The JSON keys avg, customer_count and
 * can_write fill avg, customerCount and canWrite, and the setters allow building one in code.
 */
package com.renvitec.dubaiprint.main.product;

import com.google.gson.annotations.SerializedName;

public class ProductReview {
    private float avg;
    @SerializedName("customer_count")
    private int customerCount;
    @SerializedName("can_write")
    private boolean canWrite;

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public int getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
    }

    public boolean isCanWrite() {
        return canWrite;
    }

    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }
}
