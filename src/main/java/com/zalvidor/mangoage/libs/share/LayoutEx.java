/*
 * Arranges its children in rows from left to right, wrapping when a child would pass the right
 * edge, with even horizontal gaps worked out from the first child's width. Children are measured
 * at their preferred size. After placing the last child, the view sets its own height to fit the
 * rows, using LinearLayout parameters.
 */
package com.zalvidor.mangoage.libs.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.util.CommonUtils;

public class LayoutEx extends ViewGroup {
	private Context context;
	private int defaultSpacing = 10;
	public LayoutEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Gap for n equal children: if all fit in one row, the free width is split into n+1 gaps;
	 * otherwise a row holds at most 4 and its leftover is split the same way. Example: width 500,
	 * child 200, 3 children gives 2 columns and (500 - 400) / 3 = 33.
	 */
	private void computeSpacing(int width, int childWidth, int childCounts) {
		if (childWidth * childCounts < width) {
			double spacing = (width - childWidth * childCounts)
					/ (childCounts + 1);
			if (spacing > defaultSpacing) {
				defaultSpacing = (int) spacing;
			} else {
				defaultSpacing = (width - childWidth * (childCounts - 1))
						/ childCounts;
			}
		} else {
			int totalCols = width / childWidth;
			if (totalCols > 4) {
				totalCols = 4;
			}
			double spacing = (width - childWidth * totalCols)
					/ (totalCols + 1);
			if (spacing > defaultSpacing) {
				defaultSpacing = (int) spacing;
			} else {
				defaultSpacing = (width - childWidth * totalCols) / totalCols;
			}
		}
	}

	// Places children left to right, wrapping to a new row past the right edge;
	// the own height is set from the bottom of the last row, when it changes.
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// children are placed in this view's own coordinates
		right -= left;
		left = 0;
		top = 0;
		int totalLine = getChildCount();
		int posEnd = left;
		int childRow = 0;
		for (int i = 0; i < totalLine; i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// Runs only while defaultSpacing still holds its starting 10, so normally once, on the
			// first layout with a nonzero width, and the first child's width stands for every
			// child.
			if (right != 0 && i == 0 && defaultSpacing == 10) {
				computeSpacing(right, childWidth, totalLine);
			}
			posEnd += defaultSpacing + childWidth;
			// Rows are 10px apart: row r ends at (h + 10) * r + h, where h is this child's height.
			int posBottom = (childHeight + 10) * childRow + childHeight + top;
			if (posEnd > right) {
				posEnd = defaultSpacing + childWidth + left;
				childRow++;
				posBottom = (childHeight + 10) * childRow + childHeight + top;
			}
			child.layout(posEnd - childWidth, posBottom - childHeight, posEnd, posBottom);

			// Height is reset only when it differs, so the relayout that setLayoutParams asks for
			// settles instead of repeating; 20px is left below the last row.
			if (i == totalLine - 1 && getLayoutParams().height != posBottom + 20) {
				LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, posBottom + 20);
				titleLp.topMargin = CommonUtils.dpToPx(context, 10.0f);
				titleLp.gravity = Gravity.CENTER_HORIZONTAL;
				setLayoutParams(titleLp);
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < this.getChildCount(); ++i) {
			View child = this.getChildAt(i);
			// A spec of 0 means UNSPECIFIED with size 0, so each child takes its preferred size.
			child.measure(0, 0);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
