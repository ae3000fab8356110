/*
 * Dialog that shows a supplied layout with the given style, centres its window through gravity,
 * and turns off cancelling when it is created.
 */
package com.zalvidor.mangoage.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CenterDialog extends Dialog {

    private static int defaultWidth = 200;
    private static int defaultHeight = 130;

    public CenterDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 窗口居中显示
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    public CenterDialog(Context context, View layout, int style) {
        this(context, defaultWidth, defaultHeight, layout, style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because this runs in onCreate, it takes effect on first show; after that the back key
        // and outside taps no longer dismiss the dialog.
        setCancelable(false);
    }

}
