/*
 * Runs before the money tree root's first draw, once its height is known. It sets the activity's
 * offsetY and the bottom margins of the wing view and the yao text from the light and wing
 * drawable heights, then removes itself.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.zalvidor.mangoage.R;

class TreeLayoutListener implements ViewTreeObserver.OnPreDrawListener {

	final MoneyTreeActivity activity;
	final int paddingTop;

	TreeLayoutListener(final MoneyTreeActivity activity, final int paddingTop) {
		this.activity = activity;
		this.paddingTop = paddingTop;
	}

	@Override
	public boolean onPreDraw() {
		Drawable lightDrawable = activity.getResources().getDrawable(R.drawable.part5_tree_light);
		Drawable wingDrawable = activity.getResources().getDrawable(R.drawable.part5_tree_wing);
		// Root height minus half the light height, half the wing height and the top padding. For
		// example, 1000 − 100 − 50 − 20 = 830 with a 200 px light, a 100 px wing and 20 px of
		// padding.
		activity.offsetY = activity.rootLayout.getHeight() - lightDrawable.getIntrinsicHeight() / 2 - wingDrawable.getIntrinsicHeight() / 2 - paddingTop;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.wingView.getLayoutParams();
		// Bottom margin is half the light height minus half the wing height: 100 − 50 = 50 with
		// the sizes above.
		layoutParams.setMargins(0, 0, 0, lightDrawable.getIntrinsicHeight() / 2 - wingDrawable.getIntrinsicHeight() / 2);
		layoutParams = (RelativeLayout.LayoutParams) activity.yaoText.getLayoutParams();
		// The text sits a further half its own height plus 15 px lower. A 40 px text gives 50 − 20
		// − 15 = 15.
		layoutParams.setMargins(0, 0, 0, lightDrawable.getIntrinsicHeight() / 2 - wingDrawable.getIntrinsicHeight() / 2 - activity.yaoText.getHeight() / 2 - 15);
		activity.yaoText.setLayoutParams(layoutParams);
		// once placed, stop: setLayoutParams asks for another layout, which would call this again on every frame
		activity.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
		return true;
	}
}
