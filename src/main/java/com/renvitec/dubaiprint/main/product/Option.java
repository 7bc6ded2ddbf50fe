/*
 * One configurable product option read from JSON: an id, a numeric input-type code, a title, an
 * attached OptionField, a description, a sku, min, max and step bounds, and a current value.
 * getInputTypeId turns the stored code into the nested OptionInputType enum. The parcel
 * constructor and writeToParcel must keep the same order, and the nested OptionField is parcelled
 * through its own CREATOR.
 */
package com.renvitec.dubaiprint.main.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Option implements Parcelable {

    private int id;
    @SerializedName("input_type_id")
    private int inputTypeId;
    /**
     * The JSON key "title" fills this field.
     */
    @SerializedName("title")
    private String name;
    @SerializedName("options_field")
    private OptionField optionField;
    private String description;
    private String sku;
    private int min;
    private int max;
    private int step;
    private String value;

    Option() {
        // Empty
    }

    protected Option(Parcel in) {
        id = in.readInt();
        inputTypeId = in.readInt();
        name = in.readString();
        // Passing OptionField's class loader lets readParcelable find its CREATOR. A null written
        // by writeParcelable comes back as null.
        optionField = in.readParcelable(OptionField.class.getClassLoader());
        description = in.readString();
        sku = in.readString();
        min = in.readInt();
        max = in.readInt();
        step = in.readInt();
        value = in.readString();
    }


    public String getDescription() {
        return description;
    }

    void setOptionField(OptionField optionField) {
        this.optionField = optionField;
    }

    void setInputTypeId(int inputTypeId) {
        this.inputTypeId = inputTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Codes 1 to 8 map to their constants. Any other code, including 0 from a missing JSON field,
     * gives NONE_TYPE. For example, 5 gives INPUT_TYPE_SIZE and 12 falls to the default.
     */
    OptionInputType getInputTypeId() {
        switch (inputTypeId) {
            case 1:
                return OptionInputType.INPUT_TYPE_TEXT_AREA;
            case 2:
                return OptionInputType.INPUT_TYPE_DROP_DOWN;
            case 3:
                return OptionInputType.INPUT_TYPE_RADIO;
            case 4:
                return OptionInputType.INPUT_TYPE_RADIO_SWATCH;
            case 5:
                return OptionInputType.INPUT_TYPE_SIZE;
            case 6:
                return OptionInputType.INPUT_TYPE_PAGES;
            case 7:
                return OptionInputType.INPUT_TYPE_UPLOAD_IMAGE;
            case 8:
                return OptionInputType.INPUT_TYPE_QUANTITY;
            default:
                return OptionInputType.NONE_TYPE;
        }
    }

    public int getStep() {
        return step;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the protected Parcel constructor field for field.
        dest.writeInt(id);
        dest.writeInt(inputTypeId);
        dest.writeString(name);
        dest.writeParcelable(optionField, flags);
        dest.writeString(description);
        dest.writeString(sku);
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeInt(step);
        dest.writeString(value);
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    public OptionField getOptionField() {
        return optionField;
    }

    /**
     * A null sku becomes "", so callers can compare or join it without a null check.
     */
    String getSku() {
        return sku == null ? "" : sku;
    }

    public String getValue() {
        return value;
    }

    void setSku(String sku) {
        this.sku = sku;
    }

    public void setValue(String value) {
        this.value = value;
    }

    int getMin() {
        return min;
    }

    int getMax() {
        return max;
    }

    /**
     * Each constant's index equals the code getInputTypeId maps to it, and NONE_TYPE takes 9.
     * getInputTypeId uses literal cases, not index, so the two must be kept in step by hand.
     */
    enum OptionInputType {
        INPUT_TYPE_TEXT_AREA(1),
        INPUT_TYPE_DROP_DOWN(2),
        INPUT_TYPE_RADIO(3),
        INPUT_TYPE_RADIO_SWATCH(4),
        INPUT_TYPE_SIZE(5),
        INPUT_TYPE_PAGES(6),
        INPUT_TYPE_UPLOAD_IMAGE(7),
        INPUT_TYPE_QUANTITY(8),
        NONE_TYPE(9);

        private int index;

        OptionInputType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
