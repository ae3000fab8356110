package com.zalvidor.mangoage.util;

import android.view.View;

/**
 * The two choices of a prize or choice dialog: confirm (the dialog's main button) and cancel.
 */
public interface ChoiceClickCallback {

	void onConfirmClick(View v);

	void onCancelClick(View v);
}
