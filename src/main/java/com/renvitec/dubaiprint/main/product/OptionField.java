/*
 * One selectable choice inside an option, read from JSON. Its out-of-stock and has-children flags
 * are ints, and it is parcelled field by field in a fixed order.
 */
package com.renvitec.dubaiprint.main.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OptionField implements Parcelable {

    private int id;
    @SerializedName("out_of_stock")
    private int outOfStock;
    @SerializedName("options_id")
    private int optionsId;
    private String title;
    private String image;
    @SerializedName("has_children")
    private int hasChildren;

    /**
     * The read order must match writeToParcel exactly: three ints, two strings, then the
     * has-children flag.
     */
    protected OptionField(Parcel in) {
        id = in.readInt();
        outOfStock = in.readInt();
        optionsId = in.readInt();
        title = in.readString();
        image = in.readString();
        hasChildren = in.readInt();
    }

    public OptionField() {
        // Empty
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(outOfStock);
        dest.writeInt(optionsId);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeInt(hasChildren);
    }

    /**
     * Android calls this to rebuild an OptionField from a parcel, and Option uses it through
     * readParcelable.
     */
    public static final Creator<OptionField> CREATOR = new Creator<OptionField>() {
        @Override
        public OptionField createFromParcel(Parcel in) {
            return new OptionField(in);
        }

        @Override
        public OptionField[] newArray(int size) {
            return new OptionField[size];
        }
    };

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only exactly 1 counts as true. 0, a missing field (read as 0) or any other number gives
     * false.
     */
    boolean hasChildren() {
        return hasChildren == 1;
    }

    public int getId() {
        return id;
    }

    public int getOptionsId() {
        return optionsId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the raw int flag, unlike hasChildren, so callers decide which values mean out of
     * stock.
     */
    public int getOutOfStock() {
        return outOfStock;
    }

    public void setOutOfStock(int outOfStock) {
        this.outOfStock = outOfStock;
    }
}
