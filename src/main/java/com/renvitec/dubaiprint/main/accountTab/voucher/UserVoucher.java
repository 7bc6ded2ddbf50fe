/*
 * Holds a user's voucher data as read from JSON through Gson's SerializedName mappings, and passes
 * it between components as a Parcelable. The Parcel constructor reads the six fields in exactly
 * the order writeToParcel writes them: discount, coupon code, the two spent amounts, coupon
 * percent and user name.
 */
package com.renvitec.dubaiprint.main.accountTab.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserVoucher implements Parcelable {

    /**
     * Kept as a string. Voucher parses it with Float.parseFloat, so it must be numeric when the
     * fragment draws its circle.
     */
    private String discount;

    @SerializedName("coupon_code")
    private String couponCode;

    @SerializedName("spent_last_month")
    private float spentLastMonth;
    @SerializedName("spent_this_month")
    private float spentThisMonth;

    @SerializedName("this_month_coupon_percent")
    private String thisMonthCouponPercent;
    @SerializedName("user_name")
    private String userName;

    /**
     * The read order must match writeToParcel field for field. Reordering either side shifts
     * values into the wrong fields, and a string read where a float was written corrupts the rest.
     */
    protected UserVoucher(Parcel in) {
        discount = in.readString();
        couponCode = in.readString();
        spentLastMonth = in.readFloat();
        spentThisMonth = in.readFloat();
        thisMonthCouponPercent = in.readString();
        userName = in.readString();
    }

    public String getDiscount() {
        return discount;
    }

    String getCouponCode() {
        return couponCode;
    }

    float getSpentLastMonth() {
        return spentLastMonth;
    }

    float getSpentThisMonth() {
        return spentThisMonth;
    }

    String getThisMonthCouponPercent() {
        return thisMonthCouponPercent;
    }

    String getUserName() {
        return userName;
    }

    /**
     * Required by Parcelable so that getParcelable can rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<UserVoucher> CREATOR = new Creator<UserVoucher>() {
        @Override
        public UserVoucher createFromParcel(Parcel in) {
            return new UserVoucher(in);
        }

        @Override
        public UserVoucher[] newArray(int size) {
            return new UserVoucher[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discount);
        dest.writeString(couponCode);
        dest.writeFloat(spentLastMonth);
        dest.writeFloat(spentThisMonth);
        dest.writeString(thisMonthCouponPercent);
        dest.writeString(userName);
    }
}
