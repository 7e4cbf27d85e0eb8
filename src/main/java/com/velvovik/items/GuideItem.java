package com.velvovik.items;

/**
 * Entry looked up by code; label is rendered as HTML.
 */
public final class GuideItem {
    public int code;
    public int iconRes;
    public String label;

    public GuideItem(int _code, int _iconRes, String _label) {
        this.code = _code;
        this.iconRes = _iconRes;
        this.label = _label;
    }
}
