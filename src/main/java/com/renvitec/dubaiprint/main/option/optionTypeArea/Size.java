/*
 * Holds one size option's numeric range, title, description and optional previously chosen value,
 * and carries them between fragments as a Parcelable. The private Parcel constructor reads the
 * five fields in the same order that writeToParcel writes them, so any field that is added or
 * moved must change in both places together.
 */
package com.renvitec.dubaiprint.main.option.optionTypeArea;

import android.os.Parcel;
import android.os.Parcelable;

public class Size implements Parcelable {
  private int minSize;
  private int maxSize;
  private String name;
  private String description;
  private String selectedValue;

  public Size(String selectedValue, int minSize, int maxSize, String name, String description) {
    this.description = description;
    this.selectedValue = selectedValue;
    this.minSize = minSize;
    this.maxSize = maxSize;
    this.name = name;
  }

  /**
   * Leaves selectedValue null, which getSelectedValue then reports as an empty string.
   */
  public Size(int minSize, int maxSize, String name, String description) {
    this.description = description;
    this.minSize = minSize;
    this.maxSize = maxSize;
    this.name = name;
  }

  private Size(Parcel in) {
    this.minSize = in.readInt();
    this.maxSize = in.readInt();
    this.name = in.readString();
    this.description = in.readString();
    this.selectedValue = in.readString();
  }

  public static final Creator<Size> CREATOR = new Creator<Size>() {
    @Override
    public Size createFromParcel(Parcel source) {
      return new Size(source);
    }

    @Override
    public Size[] newArray(int size) {
      return new Size[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(minSize);
    dest.writeInt(maxSize);
    dest.writeString(name);
    dest.writeString(description);
    dest.writeString(selectedValue);
  }

  public String getDescription() {
    return description;
  }

  int getMinSize() {
    return minSize;
  }

  int getMaxSize() {
    return maxSize;
  }

  public String getName() {
    return name;
  }

  String getSelectedValue() {
    // Mapping null to "" lets SizeFragment call isEmpty directly when it chooses between the
    // stored value and minSize for its hint.
    return selectedValue == null ? "" : selectedValue;
  }
}
