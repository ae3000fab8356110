/*
 * A click listener that finishes the MainActivityNew2 held by its parent styler, which closes that
 * screen.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

class MainDialogFinishListener implements View.OnClickListener {
    final MainDialogListener parent;

    MainDialogFinishListener(MainDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.finish();
    }
}
