/*
 * Attribute set passed to obtainStyledAttributes; the index constant is the position of
 * android.R.attr.button in that array.
 */
package com.velvovik.planimeterguide;

public final class StyleableIds
{
	public static final int[] SegmentedControlCompoundButton = {android.R.attr.button};

	public static final int SegmentedControlCompoundButton_android_button = 0;
}
