/*
 * Draws a radio button as one segment of a segmented control. onDraw does not call super, so it
 * paints the whole view itself: a vertical gradient, centred text and a hairline border. The
 * gradient and the text colour depend on the checked state. onSizeChanged stores the horizontal
 * centre that onDraw uses for the text.
 */
package com.velvovik.planimeterguide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class SegmentedControlButton extends RadioButton
{
	private float textX;

	public SegmentedControlButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SegmentedControlButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas)
	{
		String text = getText().toString();
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// Measured before setTextSize, so this is the width of "x" at the Paint's default size,
		// not at the view's size; it serves as a vertical offset.
		float plus = paint.measureText("x");

		paint.setTextSize(getTextSize());
		paint.setTextAlign(Paint.Align.CENTER);

		if (isChecked())
		{
			GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xFFDCDCDC, 0xFF111111, });
			drawable.setBounds(0, 0, getWidth(), getHeight());
			drawable.draw(canvas);
			paint.setColor(0xffffffff);
		}
		else
		{
			GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffa5a5a5, 0xff000000, });
			drawable.setBounds(0, 0, getWidth(), getHeight());
			drawable.draw(canvas);
			paint.setColor(0xffcccccc);
		}

		// getHeight() / 2 is integer division: a 45 px tall view gives a baseline at 22 + plus.
		float y = (plus + getHeight() / 2);

		canvas.drawText(text, textX, y, paint);

		Paint borderPaint = new Paint();
		borderPaint.setColor(0xff000000);
		borderPaint.setStyle(Paint.Style.STROKE);

		Rect r = new Rect(0, 0, this.getWidth(), this.getHeight());

		canvas.drawRect(r, borderPaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// With Align.CENTER, drawing at w/2 centres the text; a 200 px wide view gives 100.
		textX = w * 0.5f;
	}
}
