/*
 * Declares hooks that style a dialog's layout, image and button and attach actions to its image
 * and button, each given the dialog being built.
 */
package com.zalvidor.mangoage.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public interface DialogStyler {
	public void setLayoutStyle(Dialog dialog,LinearLayout layout);
	public void setImageStyle(Dialog dialog,ImageView imageView);
	public void setButtonStyle(Dialog dialog,Button imageView);
	public void applyImageAction(final Dialog dialog,ImageView imageView);
	public void applyButtonAction(final Dialog dialog,Button button);
}
