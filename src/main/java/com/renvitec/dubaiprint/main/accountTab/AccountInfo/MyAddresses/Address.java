/*
 * Postal address as the server sends it, mapped by Gson through the SerializedName keys and passed
 * between screens as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must be changed together. addressType is set only on the
 * client through setAddressType. It is not part of the Parcel, so an Address rebuilt from a Parcel
 * has it null.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress.Country;

public class Address implements Parcelable {
    /**
     * Numeric id taken from the "id" key. customerAddressId holds the separate
     * "customer_address_id" key, as a string.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("customer_address_id")
    private String customerAddressId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("middle_name")
    private String middleName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("company")
    private String company;
    @SerializedName("email")
    private String email;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    /**
     * Kept boxed so a missing city_id stays null instead of 0, which is why the Parcel code uses
     * writeValue and readValue rather than writeInt and readInt.
     */
    @SerializedName("city_id")
    private Integer cityId;
    @SerializedName("state")
    private String state;
    @SerializedName("zip")
    private String zipCode;
    /**
     * Country crosses the Parcel with writeSerializable and a cast on read, so Country has to stay
     * Serializable.
     */
    @SerializedName("country")
    private Country country;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("fax")
    private String fax;
    /**
     * These three booleans stay false when their keys are missing from the JSON, since the
     * no-argument constructor leaves them at their default.
     */
    @SerializedName("default_billing")
    private boolean defaultBilling;
    @SerializedName("default_shipping")
    private boolean defaultShipping;
    @SerializedName("use_as_shipping")
    private boolean useAsShipping;
    /**
     * Has no SerializedName annotation and no getter here. It is neither written to nor read from
     * the Parcel.
     */
    private AddressType addressType;

    /**
     * Two address types with fixed ids 1 and 2. Their display names are used as tab labels.
     */
    public enum AddressType {
        BILLING(1, "Billing"), SHIPPING(2, "Shipping");

        private final int id;
        private final String name;

        AddressType(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public Address() {
    }

    /**
     * The order must match writeToParcel field for field. One mismatch would shift every value
     * read after it.
     */
    protected Address(Parcel in) {
        id = in.readInt();
        customerAddressId = in.readString();
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
        company = in.readString();
        email = in.readString();
        address = in.readString();
        city = in.readString();
        // readValue gives back null when writeValue was given a null cityId.
        cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        state = in.readString();
        zipCode = in.readString();
        // The cast is safe only while writeToParcel writes a Country in this same slot.
        country = (Country) in.readSerializable();
        telephone = in.readString();
        fax = in.readString();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        defaultBilling = in.readByte() != 0;
        defaultShipping = in.readByte() != 0;
        useAsShipping = in.readByte() != 0;
    }

    /**
     * Android uses this field to rebuild Address objects from a Parcel and to make typed arrays of
     * them.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor above, so add new fields to both
        // at the same position.
        dest.writeInt(id);
        dest.writeString(customerAddressId);
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(company);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeValue(cityId);
        dest.writeString(state);
        dest.writeString(zipCode);
        dest.writeSerializable(country);
        dest.writeString(telephone);
        dest.writeString(fax);
        // Example: a defaultBilling of true writes 1, which the Parcel constructor reads back as
        // true because 1 != 0.
        dest.writeByte((byte) (defaultBilling ? 1 : 0));
        dest.writeByte((byte) (defaultShipping ? 1 : 0));
        dest.writeByte((byte) (useAsShipping ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public String getCustomerAddressId() {
        return customerAddressId;
    }

    public void setCustomerAddressId(String customerAddressId) {
        this.customerAddressId = customerAddressId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    /**
     * @return the street, which the form writes with setAddress
     */
    public String getStreet() {
        // Returns the same field as getAddress, because the street line is stored in address.
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public boolean isDefaultBilling() {
        return defaultBilling;
    }

    public void setDefaultBilling(boolean defaultBilling) {
        this.defaultBilling = defaultBilling;
    }

    public boolean isDefaultShipping() {
        return defaultShipping;
    }

    public void setDefaultShipping(boolean defaultShipping) {
        this.defaultShipping = defaultShipping;
    }

    public boolean isUseAsShipping() {
        return useAsShipping;
    }

    public void setUseAsShipping(boolean useAsShipping) {
        this.useAsShipping = useAsShipping;
    }

    public void setAddressType(AddressType addressType) {
        // The only way addressType gets a value; nothing else in this class sets it.
        this.addressType = addressType;
    }
}
