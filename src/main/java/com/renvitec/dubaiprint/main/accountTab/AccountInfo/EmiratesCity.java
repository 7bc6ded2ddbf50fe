/*
 * Holds one emirate read from JSON as id, name and code, with the JSON keys given by each
 * SerializedName.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo;

import com.google.gson.annotations.SerializedName;

public class EmiratesCity {

    @SerializedName("EmirateID")
    private Integer EmirateID;

    public Integer getEmirateID() {
        return EmirateID;
    }

    @SerializedName("EmirateName")
    private String EmirateName;

    public String getEmirateName() {
        return EmirateName;
    }

    @SerializedName("EmirateCode")
    private String EmirateCode;

    public String getEmirateCode() {
        return EmirateCode;
    }

    /**
     * Text renderings of the object show the emirate name; the result is null if the JSON had no
     * EmirateName.
     */
    @Override
    public String toString() {
        return getEmirateName();
    }
}
