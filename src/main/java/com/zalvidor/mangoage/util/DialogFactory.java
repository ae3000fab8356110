/*
 * Builds the app's modal dialogs. Each show method inflates a layout, wraps it in a CustomDialog2
 * with the mystyle theme and shows it. It then fills the title and content through one of the bind
 * helpers and sets the button labels. All click and close behaviour is handed to the supplied
 * DialogStyler, which receives the dialog together with each button, image or cancel layout. The
 * show methods return nothing, so callers reach the dialog only through those DialogStyler calls.
 * createDialog differs: it shows a plain themed Dialog and returns it.
 */
package com.zalvidor.mangoage.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;
import com.zalvidor.mangoage.view.CustomDialog2;

public class DialogFactory {
	
	/**
	 * The dialog is shown before outside touches are disabled, and both happen before it is
	 * returned, so callers need not call show().
	 */
	public Dialog createDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Only the look-at-others button is handed to setButtonStyle; the layout's texts stay as
	 * inflated.
	 */
	public void showAuctionEndDialog(Activity activity,
			DialogStyler dialogStyler) {
		View layout = activity.getLayoutInflater().inflate(
				R.layout.dialog_auction_end, null);
		CustomDialog2 dialog2 = new CustomDialog2(activity, layout,
				R.style.mystyle);
		dialog2.show();
		Button dialog_bt = (Button) layout
				.findViewById(R.id.bt_auction_look_other);
		dialogStyler.setButtonStyle(dialog2, dialog_bt);
	}

	/**
	 * Same layout and steps as showLoginOfflineDialog, but it takes an Activity, so no cast is
	 * needed.
	 */
	public void showOfflineLoginDialog(Activity activity, String title,
			String content, String buttonText,
			DialogStyler dialogStyler) {
		View layout = activity.getLayoutInflater().inflate(
				R.layout.dialog_login_offline_kt, null);
		CustomDialog2 dialog2 = new CustomDialog2(activity, layout,
				R.style.mystyle);
		dialog2.show();
		
		bindTextContentWithCancel(layout, title,
				dialog2, content, dialogStyler);
		
		Button dialog_bt = (Button) layout.findViewById(R.id.dialog_bt);
		// Fake bold draws bold strokes on the button's paint with its regular typeface.
		dialog_bt.getPaint().setFakeBoldText(true);

		dialog_bt.setText(buttonText);
		
		ImageView imageView = (ImageView) layout
				.findViewById(R.id.imageView2);
		
		// The single button goes to setButtonStyle and imageView2 to applyImageAction; what either
		// does is up to the DialogStyler.
		dialogStyler.setButtonStyle(dialog2, dialog_bt);
		dialogStyler.applyImageAction(dialog2, imageView);
	}
	
	/**
	 * Same layout and steps as showShakeTicketKtDialog, but the content is a Spannable, so its
	 * styled spans reach tv_content. The Context must be an Activity, or the cast throws
	 * ClassCastException.
	 */
	public void showSpannableShakeTicketDialog(Context activity, String title,
			Spannable content, String s2, String tv_bt_name, String spl_name, DialogStyler dialogStyler) {
		
		View layout = ((Activity) activity).getLayoutInflater().inflate(
				R.layout.dialog_shake_ticket_kt, null);
		CustomDialog2 dialog2 = new CustomDialog2(activity, layout, R.style.mystyle);
		dialog2.show();
		bindSpannableContent(layout, title, dialog2, content, dialogStyler);

		ImageView iv_share = (ImageView) layout.findViewById(R.id.dailog_iv_share);
		ImageView mImageView = (ImageView) layout.findViewById(R.id.imageView1);
		TextView tv_content2 = (TextView) layout.findViewById(R.id.tv_content2);
		Button dialog_left = (Button) layout.findViewById(R.id.dialog_bt_left);
		Button dialog_right = (Button) layout.findViewById(R.id.dialog_bt_right);

		dialog_left.getPaint().setFakeBoldText(true);
		dialog_right.getPaint().setFakeBoldText(true);

		tv_content2.setText(s2);
		dialog_left.setText(tv_bt_name);
		dialog_right.setText(spl_name);

		// Two-button dialogs split the roles: the left button goes to setButtonStyle, the right to
		// applyButtonAction, imageView1 to applyImageAction, and the share image to setImageStyle.
		dialogStyler.setButtonStyle(dialog2, dialog_left);
		dialogStyler.applyButtonAction(dialog2, dialog_right);

		dialogStyler.applyImageAction(dialog2, mImageView);
		dialogStyler.setImageStyle(dialog2, iv_share);
		
	}
	
	/**
	 * The Context is cast to Activity to get its inflater, so any other Context throws
	 * ClassCastException.
	 */
	public void showLoginOfflineDialog(Context activity, String title,
			String content, String buttonText, 
			DialogStyler dialogStyler) {
		View layout = ((Activity) activity).getLayoutInflater().inflate(
				R.layout.dialog_login_offline_kt, null);
		CustomDialog2 dialog2 = new CustomDialog2(activity, layout,
				R.style.mystyle);
		dialog2.show();
		
		
		bindTextContentWithCancel(layout, title,
				dialog2, content, dialogStyler);
		
		Button dialog_bt = (Button) layout.findViewById(R.id.dialog_bt);
		dialog_bt.getPaint().setFakeBoldText(true);

		dialog_bt.setText(buttonText);

		ImageView imageView = (ImageView) layout
				.findViewById(R.id.imageView2);
		
		dialogStyler.setButtonStyle(dialog2, dialog_bt);
		
		dialogStyler.applyImageAction(dialog2, imageView);
	}
	
	
	/**
	 * Two-button dialog that uses bindTextContent; that helper performs the same lookups as the
	 * WithCancel one and passes ll_cancel to setLayoutStyle.
	 */
	public void showLoginWeixinDialog(Context activity, String title,
			String content, String buttonText_left, String buttonText_right, 
			DialogStyler dialogStyler) {
		View layout = ((Activity) activity).getLayoutInflater().inflate(
				R.layout.dialog_login_weixin, null);
		CustomDialog2 dialog2 = new CustomDialog2(activity, layout,
				R.style.mystyle);
		dialog2.show();

		bindTextContent(layout, title,
				dialog2, content, dialogStyler);
		
		Button dialog_bt_left = (Button) layout.findViewById(R.id.dialog_bt_left);
		Button dialog_bt_right = (Button) layout.findViewById(R.id.dialog_bt_right);
		
		ImageView imageView = (ImageView) layout.findViewById(R.id.imageView2);
		
		dialog_bt_left.getPaint().setFakeBoldText(true);
		dialog_bt_right.getPaint().setFakeBoldText(true);

		dialog_bt_left.setText(buttonText_left);
		dialog_bt_right.setText(buttonText_right);
		
		dialogStyler.setButtonStyle(dialog2, dialog_bt_left);
		dialogStyler.applyButtonAction(dialog2, dialog_bt_right);
		
		dialogStyler.applyImageAction(dialog2, imageView);
	}

	/**
	 * Ticket dialog on the dialog_shake_ticket layout; showShakeTicketKtDialog runs the same steps
	 * on dialog_shake_ticket_kt.
	 */
	public void showShakeTicketDialog(Context activity, String title,
			String content, String s2, String tv_bt_name, String spl_name, DialogStyler dialogStyler) {

		View layout = ((Activity) activity).getLayoutInflater().inflate(
				R.layout.dialog_shake_ticket, null);
		CustomDialog2 dialog2 = new CustomDialog2(activity, layout,
				R.style.mystyle);
		dialog2.show();

		bindTextContentWithCancel(layout, title,
				dialog2, content, dialogStyler);
		
		ImageView iv_share = (ImageView) layout.findViewById(R.id.dailog_iv_share);
		ImageView mImageView = (ImageView) layout.findViewById(R.id.imageView1);
		TextView tv_content2 = (TextView) layout.findViewById(R.id.tv_content2);
		Button dialog_left = (Button) layout.findViewById(R.id.dialog_bt_left);
		Button dialog_right = (Button) layout.findViewById(R.id.dialog_bt_right);

		dialog_left.getPaint().setFakeBoldText(true);
		dialog_right.getPaint().setFakeBoldText(true);

		tv_content2.setText(s2);
		dialog_left.setText(tv_bt_name);
		dialog_right.setText(spl_name);

		dialogStyler.setButtonStyle(dialog2, dialog_left);
		dialogStyler.applyButtonAction(dialog2, dialog_right);

		dialogStyler.applyImageAction(dialog2, mImageView);
		dialogStyler.setImageStyle(dialog2, iv_share);
		
	}
	
	/**
	 * Spannable version of the text binding. The spans are kept because TextView.setText accepts
	 * any CharSequence.
	 */
	protected void bindSpannableContent(View layout, String title, Dialog dialog2,
			Spannable content, DialogStyler dialogStyler) {
		TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
		
		LinearLayout ll_cancel = (LinearLayout) layout.findViewById(R.id.ll_cancel);
		
		tv_title.setText(title);
		tv_content.setText(content);

		dialogStyler.setLayoutStyle(dialog2, ll_cancel);
	}
	
	/**
	 * Binds title and content, then gives ll_cancel to setLayoutStyle, which decides how the
	 * cancel area behaves.
	 */
	protected void bindTextContent(View layout, String title, Dialog dialog2,
			String content, DialogStyler dialogStyler) {
		TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
		
		LinearLayout ll_cancel = (LinearLayout) layout.findViewById(R.id.ll_cancel);
		
		tv_title.setText(title);
		tv_content.setText(content);

		dialogStyler.setLayoutStyle(dialog2, ll_cancel);
	}
	
	/**
	 * Single-button gift dialog: dialog_bt goes to setButtonStyle, and tv_content2 carries a
	 * second line of text.
	 */
	public void showShakeGiftDialog(Context activity, String title,
			String content, String s2, String buttonText,
			DialogStyler dialogStyler) {
		View layout = ((Activity) activity).getLayoutInflater().inflate(
				R.layout.dialog_shake_gift, null);
		CustomDialog2 dialog2 = new CustomDialog2(activity, layout,
				R.style.mystyle);
		dialog2.show();
		
		bindTextContentWithCancel(layout, title,
				dialog2, content, dialogStyler);
		
		ImageView iv_share = (ImageView) layout.findViewById(R.id.dailog_iv_share);
		
		Button dialog_bt = (Button) layout.findViewById(R.id.dialog_bt);
		
		TextView tv_content2 = (TextView) layout.findViewById(R.id.tv_content2);
		
		ImageView mImageView = (ImageView) layout
				.findViewById(R.id.imageView1);
		
		tv_content2.setText(s2);
		
		dialog_bt.getPaint().setFakeBoldText(true);

		dialog_bt.setText(buttonText);
		
		dialogStyler.setButtonStyle(dialog2, dialog_bt);
		dialogStyler.applyImageAction(dialog2, mImageView);
		dialogStyler.setImageStyle(dialog2, iv_share);
	}
	
	/**
	 * Two-button ticket dialog on the dialog_shake_ticket_kt layout, which it shares with
	 * showSpannableShakeTicketDialog.
	 */
	public void showShakeTicketKtDialog(Context activity, String title,
			String content, String s2, String tv_bt_name, String spl_name, DialogStyler dialogStyler) {
		
		View layout = ((Activity) activity).getLayoutInflater().inflate(
				R.layout.dialog_shake_ticket_kt, null);
		CustomDialog2 dialog2 = new CustomDialog2(activity, layout, R.style.mystyle);
		dialog2.show();
		bindTextContentWithCancel(layout, title, dialog2, content, dialogStyler);

		ImageView iv_share = (ImageView) layout.findViewById(R.id.dailog_iv_share);
		ImageView mImageView = (ImageView) layout.findViewById(R.id.imageView1);
		TextView tv_content2 = (TextView) layout.findViewById(R.id.tv_content2);
		Button dialog_left = (Button) layout.findViewById(R.id.dialog_bt_left);
		Button dialog_right = (Button) layout.findViewById(R.id.dialog_bt_right);

		dialog_left.getPaint().setFakeBoldText(true);
		dialog_right.getPaint().setFakeBoldText(true);

		tv_content2.setText(s2);
		dialog_left.setText(tv_bt_name);
		dialog_right.setText(spl_name);

		dialogStyler.setButtonStyle(dialog2, dialog_left);
		dialogStyler.applyButtonAction(dialog2, dialog_right);

		dialogStyler.applyImageAction(dialog2, mImageView);
		dialogStyler.setImageStyle(dialog2, iv_share);
		
	}
	
	/**
	 * Used by most show methods. If a layout lacks tv_title, tv_content or ll_cancel, findViewById
	 * returns null and the binding throws NullPointerException.
	 */
	protected void bindTextContentWithCancel(View layout, String title, Dialog dialog2,
			String content, DialogStyler dialogStyler) {
		TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
		LinearLayout ll_cancel = (LinearLayout) layout.findViewById(R.id.ll_cancel);
		
		tv_title.setText(title);
		tv_content.setText(content);

		dialogStyler.setLayoutStyle(dialog2, ll_cancel);
	}
}
