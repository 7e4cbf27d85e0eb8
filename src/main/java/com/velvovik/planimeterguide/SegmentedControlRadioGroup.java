/*
 * Gives each child present after inflation a background by its position, so the group reads as one
 * segmented control. The ends get left and right pieces and the children between get middle
 * pieces. A lone child gets a standalone piece.
 */
package com.velvovik.planimeterguide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SegmentedControlRadioGroup extends RadioGroup
{
	public SegmentedControlRadioGroup(Context context)
	{
		super(context);
	}

	public SegmentedControlRadioGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		final int count = super.getChildCount();

		if(count > 1)
		{
			super.getChildAt(0).setBackgroundResource(R.drawable.segmented_control_radio_button_left);

			// Runs only with three or more children; two children get just the left and right
			// pieces.
			for(int i = 1; i < count - 1; ++i)
			{
				super.getChildAt(i).setBackgroundResource(R.drawable.segmented_control_radio_button_middle);
			}

			super.getChildAt(count - 1).setBackgroundResource(R.drawable.segmented_control_radio_button_right);
		}
		else if(count == 1)
		{
			super.getChildAt(0).setBackgroundResource(R.drawable.segmented_control_button);
		}
	}
}
