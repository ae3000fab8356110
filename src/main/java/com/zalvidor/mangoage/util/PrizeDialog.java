/*
 * Builds the prize dialog from one layout. create inflates the layout, setTexts fills the title,
 * content and both buttons, and then the picture and click handlers are set up. There are three
 * show variants: a prize that closes itself before calling a ChoiceClickCallback, a prize whose
 * OnDialogAction decides about closing, and a "shake again for coins" offer with the picture
 * hidden.
 */
package com.zalvidor.mangoage.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.view.CustomDialog2;

/**
 * The prize dialog of the shake flow: the prize won (text and picture), or the offer to shake once
 * more for a price in coins.
 */
public class PrizeDialog {

	/** The two buttons of the prize dialog; each gets the dialog, to close it or keep it. */
	public interface OnDialogAction {
		/**
		 * The dialog is not closed for you; call dismiss to close it.
		 */
		void onConfirm(Dialog dialog);

		void onCancel(Dialog dialog);
	}

	/** The prize won; the dialog closes itself before the callback runs. */
	public static Dialog show(Activity activity, String message, String imageUrl, boolean isMore,
			final ChoiceClickCallback callback) {
		// Adapts the ChoiceClickCallback to OnDialogAction, closing the dialog before each
		// callback.
		return showPrize(activity, message, imageUrl, isMore, new OnDialogAction() {
			@Override
			public void onConfirm(Dialog dialog) {
				dialog.dismiss();
				// The button is looked up again so the callback gets the same view a click would
				// pass.
				callback.onConfirmClick(dialog.findViewById(R.id.prize_dialog_confirm));
			}

			@Override
			public void onCancel(Dialog dialog) {
				dialog.dismiss();
				callback.onCancelClick(dialog.findViewById(R.id.prize_dialog_cancel));
			}
		});
	}

	/** The prize won; the callback closes the dialog. */
	public static Dialog show(Activity activity, String message, String imageUrl, boolean isMore,
			OnDialogAction action) {
		return showPrize(activity, message, imageUrl, isMore, action);
	}

	/** The offer to shake once more for the given number of coins. */
	public static Dialog show(Activity activity, String price, final ChoiceClickCallback callback) {
		final Dialog dialog = create(activity);
		// The price fills the placeholder of the content string resource.
		setTexts(dialog, activity.getString(R.string.prize_dialog_more_title),
				activity.getString(R.string.prize_dialog_more_content, price),
				activity.getString(R.string.prize_dialog_more_confirm),
				activity.getString(R.string.prize_dialog_more_cancel));
		// The offer has no picture, so the image view is hidden.
		dialog.findViewById(R.id.prize_dialog_image).setVisibility(View.GONE);
		dialog.findViewById(R.id.prize_dialog_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closed first, so a callback that opens another dialog does not stack over this
				// one.
				dialog.dismiss();
				callback.onConfirmClick(v);
			}
		});
		dialog.findViewById(R.id.prize_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callback.onCancelClick(v);
			}
		});
		dialog.show();
		return dialog;
	}

	private static Dialog showPrize(Activity activity, String message, String imageUrl, boolean isMore,
			final OnDialogAction action) {
		final Dialog dialog = create(activity);
		// The confirm label depends on isMore: the "again" text when true, the "receive" text when
		// false.
		setTexts(dialog, activity.getString(R.string.Dialog_Lucky), message,
				activity.getString(isMore ? R.string.prize_dialog_again : R.string.prize_dialog_receive),
				activity.getString(R.string.prize_dialog_box));
		ImageView image = (ImageView) dialog.findViewById(R.id.prize_dialog_image);
		// A null or empty URL hides the picture instead of leaving an empty frame.
		if (TextUtils.isEmpty(imageUrl)) {
			image.setVisibility(View.GONE);
		} else {
			// ImageLoader fills the view asynchronously, so the dialog may show before the picture
			// does.
			ImageLoader.getInstance().displayImage(imageUrl, image);
		}
		dialog.findViewById(R.id.prize_dialog_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only hands over the dialog; whether it closes is up to the action.
				action.onConfirm(dialog);
			}
		});
		dialog.findViewById(R.id.prize_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action.onCancel(dialog);
			}
		});
		dialog.show();
		return dialog;
	}

	private static Dialog create(Activity activity) {
		// Inflated with no parent; the dialog supplies the window.
		View layout = activity.getLayoutInflater().inflate(R.layout.prize_dialog, null);
		return new CustomDialog2(activity, layout, R.style.mystyle);
	}

	/**
	 * The layout must hold these four ids with these view types, or the casts throw
	 * ClassCastException or a NullPointerException.
	 */
	private static void setTexts(Dialog dialog, String title, String content, String confirm, String cancel) {
		((TextView) dialog.findViewById(R.id.prize_dialog_title)).setText(title);
		((TextView) dialog.findViewById(R.id.prize_dialog_content)).setText(content);
		((Button) dialog.findViewById(R.id.prize_dialog_confirm)).setText(confirm);
		((Button) dialog.findViewById(R.id.prize_dialog_cancel)).setText(cancel);
	}
}
