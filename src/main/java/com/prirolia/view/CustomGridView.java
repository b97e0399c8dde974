/*
 * Makes the grid report the full height of all its rows instead of a scrollable viewport.
 */
package com.prirolia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView {

	public CustomGridView(Context context) {
		super(context);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		//adjust the height of gridview,with the entire contents of ScrollView pane
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size that fits beside a MeasureSpec's mode bits.
		// With AT_MOST, GridView measures every row and sizes itself to their total.
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
