/*
 * Holds one item's numeric code, icon resource and label; ItemRegistry looks items up by code.
 */
package com.velvovik.items;

public final class GuideItem {
    public int code;
    public int iconRes;
    public String label;

    public GuideItem(int code, int iconRes, String label) {
        this.code = code;
        this.iconRes = iconRes;
        this.label = label;
    }
}
