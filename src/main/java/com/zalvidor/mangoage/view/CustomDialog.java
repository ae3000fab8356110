package com.zalvidor.mangoage.view;

import android.content.Context;
import android.view.View;

/**
 * The app's message dialog (title, message, positive and negative button), built by
 * CustomDialogBuilder.
 */
public class CustomDialog extends CenterDialog {

    public CustomDialog(Context context, View layout, int style) {
        super(context, layout, style);
    }
}
