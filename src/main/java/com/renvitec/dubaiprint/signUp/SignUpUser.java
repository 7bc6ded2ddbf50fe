/*
 * Carries sign-up form data between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the nine fields in the same order: four strings, the two passwords
 * through TextUtils, the terms byte, the device id and the social byte. Any change to one side
 * misreads every later field.
 */
package com.renvitec.dubaiprint.signUp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * What the user filled in to sign up. A social sign-up starts pre-filled from the social account.
 */
public class SignUpUser implements Parcelable {
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String email;
    /**
     * Both passwords are CharSequence and travel through TextUtils, not as plain strings.
     */
    private CharSequence password;
    private CharSequence rePassword;
    private boolean isAccepted;
    private String deviceId;
    private boolean isSocial;

    /**
     * Package-private: only code in this package builds one, for example SignUpActivity for a
     * social sign-up.
     */
    SignUpUser(String firstName,
               String lastName,
               String phoneNumber,
               String email,
               CharSequence password,
               CharSequence rePassword,
               boolean isAccepted,
               String deviceId,
               boolean isSocial) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.password = password;
        this.rePassword = rePassword;
        this.isAccepted = isAccepted;
        this.deviceId = deviceId;
        this.isSocial = isSocial;
    }

    protected SignUpUser(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        phoneNumber = in.readString();
        email = in.readString();
        // CHAR_SEQUENCE_CREATOR reads back what TextUtils.writeToParcel wrote, in the same
        // position.
        password = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        rePassword = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        // Booleans travel as one byte: 1 for true, and any nonzero byte reads as true.
        isAccepted = in.readByte() != 0;
        deviceId = in.readString();
        isSocial = in.readByte() != 0;
    }

    public static final Creator<SignUpUser> CREATOR = new Creator<SignUpUser>() {
        @Override
        public SignUpUser createFromParcel(Parcel in) {
            return new SignUpUser(in);
        }

        @Override
        public SignUpUser[] newArray(int size) {
            return new SignUpUser[size];
        }
    };

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public CharSequence getPassword() {
        return password;
    }

    public CharSequence getRePassword() {
        return rePassword;
    }

    public boolean isAgreeWithTerms() {
        return isAccepted;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isSocial() {
        return isSocial;
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        TextUtils.writeToParcel(password, dest, flags);
        TextUtils.writeToParcel(rePassword, dest, flags);
        dest.writeByte((byte) (isAccepted ? 1 : 0));
        dest.writeString(deviceId);
        dest.writeByte((byte) (isSocial ? 1 : 0));
    }
}
