package com.zalvidor.mangoage.view;

import android.content.Context;
import android.view.View;

/**
 * The app's pop-up dialog under the name most callers use: a CenterDialog showing the given
 * layout in the given style.
 */
public class CustomDialog2 extends CenterDialog {

    public CustomDialog2(Context context, View layout, int style) {
        super(context, layout, style);
    }
}
