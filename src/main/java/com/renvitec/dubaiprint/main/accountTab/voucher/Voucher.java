/*
 * Display model of a discount. It parses the percent string once, keeps a copy with a "%" suffix
 * for the label, and derives an arc angle from the number.
 */
package com.renvitec.dubaiprint.main.accountTab.voucher;

class Voucher {
    private float percent;
    private String desc;
    private int angle;
    private String percentStr;


    /**
     * Float.parseFloat throws NumberFormatException for non-numeric text and NullPointerException
     * for null, so no Voucher is built from such input.
     */
    Voucher(String percentStr, String desc) {
        this.percent = Float.parseFloat(percentStr);
        this.desc = desc;
        this.percentStr = percentStr.concat("%");
    }

    /**
     * Computes percent × 3600 / 100, rounded, and recomputes it on each call. For example, 7.5
     * gives 270, 10 gives 360 and 2 gives 72.
     */
    int getAngle() {
        angle = Math.round((percent * 360f * 10) / 100f);
        return angle;
    }

    public float getPercent() {
        return percent;
    }

    String getDesc() {
        return desc;
    }

    String getPercentStr() {
        return percentStr;
    }
}
