/*
 * Radio button that draws its android:button drawable as a centred icon instead of the usual check
 * mark. The constructor takes that drawable and blanks the real button drawable. onDraw then
 * paints the icon, shrunk to fit, over the normal content.
 */
package com.velvovik.planimeterguide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class SegmentedControlRadioImageButton extends RadioButton
{
	Drawable icon;

	public SegmentedControlRadioImageButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SegmentedControlCompoundButton, 0, 0);

		icon = a.getDrawable(StyleableIds.SegmentedControlCompoundButton_android_button);

		setButtonDrawable(android.R.color.transparent);

		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if(icon != null)
		{
			// Copies the button's state so a state-list icon follows checked and pressed.
			icon.setState(getDrawableState());
			final int originalHeight = icon.getIntrinsicHeight();
			final int originalWidth = icon.getIntrinsicWidth();
			final int width = getWidth();
			final int height = getHeight();
			float scale = 1f;

			// Only scales down and keeps the aspect ratio: a 64x32 icon in a 48x48 view gets scale
			// 0.75, size 48x24 and bounds (0, 12, 48, 36) after rounding.
			if(originalWidth > width || originalHeight > height)
			{
				scale = Math.min((float) width / (float) originalWidth, (float) height / (float) originalHeight);
			}

			final int newX = (int) ((width - originalWidth * scale) * 0.5f + 0.5f);
			final int newY = (int) ((height - originalHeight * scale) * 0.5f + 0.5f);

			icon.setBounds(newX, newY, (int) (originalWidth * scale + newX), (int) (scale * originalHeight + newY));
			icon.draw(canvas);
		}
	}
}
