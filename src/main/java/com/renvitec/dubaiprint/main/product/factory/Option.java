/*
 * Describes one product option, with its title, input type id and option field. Gson fills it from
 * JSON, and it is passed between Android components as a Parcelable. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, and CREATOR uses that constructor to
 * rebuild instances.
 */
package com.renvitec.dubaiprint.main.product.factory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.main.product.OptionField;

public class Option implements Parcelable {
    /**
     * Filled only by Gson or by reading a Parcel, since it has no setter.
     */
    private int id;
    @SerializedName("title")
    private String name;
    @SerializedName("input_type_id")
    private int inputTypeId;
    @SerializedName("options_field")
    private OptionField optionField;

    public void setOptionField(OptionField optionField) {
        this.optionField = optionField;
    }

    public void setInputTypeId(int inputTypeId) {
        this.inputTypeId = inputTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OptionField getOptionField() {
        return optionField;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    /**
     * Public no-argument constructor so an option can be built in code and filled through the
     * setters.
     */
    public Option() {

    }

    public int getInputTypeId() {
        return inputTypeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.inputTypeId);
        dest.writeString(this.name);
        dest.writeParcelable(this.optionField, flags);
    }

    protected Option(Parcel in) {
        this.id = in.readInt();
        this.inputTypeId = in.readInt();
        this.name = in.readString();
        this.optionField = in.readParcelable(OptionField.class.getClassLoader());
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel source) {
            return new Option(source);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
}
