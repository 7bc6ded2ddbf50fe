/*
 * Carries the numeric limits of a page-count option (minimum, maximum, step), its title and an
 * optional preselected value. It round-trips all five through a Parcel so a fragment can receive
 * it as an argument.
 */
package com.renvitec.dubaiprint.main.option.optionTypePages;

import android.os.Parcel;
import android.os.Parcelable;

public class Page implements Parcelable {

    private final int min;
    private final int max;
    private final int step;
    private final String title;
    /**
     * Stays null when the four-argument constructor is used. Because it is written and read as a
     * string, a null survives the parcel round-trip.
     */
    private String selectedValue;

    public Page(int min, int max, int step, String title) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.title = title;
    }

    public Page(int min, int max, int step, String title, String selectedValue) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.title = title;
        this.selectedValue = selectedValue;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three ints, then the title,
     * then the selected value. Changing the order on only one side scrambles the values.
     */
    protected Page(Parcel in) {
        min = in.readInt();
        max = in.readInt();
        step = in.readInt();
        title = in.readString();
        selectedValue = in.readString();
    }

    public static final Creator<Page> CREATOR = new Creator<Page>() {
        @Override
        public Page createFromParcel(Parcel in) {
            return new Page(in);
        }

        @Override
        public Page[] newArray(int size) {
            return new Page[size];
        }
    };

    /**
     * Package-private, so only classes in this package can read the bounds.
     */
    int getMin() {
        return min;
    }

    int getMax() {
        return max;
    }

    public int getStep() {
        return step;
    }

    public String getTitle() {
        return title;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(min);
        parcel.writeInt(max);
        parcel.writeInt(step);
        parcel.writeString(title);
        parcel.writeString(selectedValue);
    }
}
