/*
 * Holds one cart entry: product, quantity, device and user ids, the chosen options as a JSON
 * object, the option list, picked files and the cart id. Gson maps it by the annotated names, and
 * Android passes it as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order, because values are read back by position. The JSON object travels as its string
 * form and is parsed again on read.
 */
package com.renvitec.dubaiprint.main.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.main.mediaUpload.PickedMedia;

import java.util.ArrayList;
import java.util.List;

public class CartProduct implements Parcelable {

    @SerializedName("product_id")
    private int productId;
    private int quantity;
    private String deviceId;
    private int userId;
    @SerializedName("selected")
    private JsonObject selectedOptions;
    private List<Option> optionList;
    @SerializedName("files")
    private ArrayList<PickedMedia> selectedFiles;
    @SerializedName("shopping_cart_id")
    private int shoppingCartId;

    CartProduct() {
        // Empty
    }

    private CartProduct(Parcel in) {
        productId = in.readInt();
        quantity = in.readInt();
        deviceId = in.readString();
        userId = in.readInt();
        String selected = in.readString();
        // A null written for a missing object is read back as null, not parsed. Otherwise the text
        // is parsed back into a JsonObject equal to the one written.
        selectedOptions = selected == null ? null : new JsonParser().parse(selected).getAsJsonObject();
        optionList = in.createTypedArrayList(Option.CREATOR);
        // The list is restored through Java serialization, so each PickedMedia inside goes through
        // serialization as well.
        selectedFiles = (ArrayList<PickedMedia>) in.readSerializable();
        shoppingCartId = in.readInt();
    }


    int getShoppingCartId() {
        return shoppingCartId;
    }

    /**
     * Returns "" instead of null when nothing is selected, so callers can send the value as is.
     */
    String getSelectedOptions() {
        if (selectedOptions != null) {
            return selectedOptions.toString();
        } else {
            return "";
        }
    }

    ArrayList<PickedMedia> getSelectedFiles() {
        return selectedFiles;
    }

    void setSelectedFiles(ArrayList<PickedMedia> selectedFiles) {
        this.selectedFiles = selectedFiles;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    List<Option> getOptionList() {
        return optionList;
    }

    void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }

    /**
     * Android calls this to rebuild a CartProduct from a parcel, and to size arrays of them.
     */
    public static final Creator<CartProduct> CREATOR = new Creator<CartProduct>() {
        @Override
        public CartProduct createFromParcel(Parcel in) {
            return new CartProduct(in);
        }

        @Override
        public CartProduct[] newArray(int size) {
            return new CartProduct[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the reading order in the Parcel constructor: product id, quantity,
        // device id, user id, JSON text, option list, files, cart id.
        parcel.writeInt(productId);
        parcel.writeInt(quantity);
        parcel.writeString(deviceId);
        parcel.writeInt(userId);
        parcel.writeString(selectedOptions == null ? null : selectedOptions.toString());
        parcel.writeTypedList(optionList);
        parcel.writeSerializable(selectedFiles);
        parcel.writeInt(shoppingCartId);
    }
}
