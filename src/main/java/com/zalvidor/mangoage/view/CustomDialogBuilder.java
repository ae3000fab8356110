/*
 * Collects a title, a message and two button texts with their listeners through chainable setters.
 * create then inflates the custom_dialog layout, wraps it in a CustomDialog with the mystyle
 * style, fills both text views and binds each button. The setters may be called in any order
 * before create. Values set after create do not reach a dialog that is already built.
 */
package com.zalvidor.mangoage.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvidor.mangoage.R;

/**
 * Builds a CustomDialog the way AlertDialog.Builder does: title, message, and buttons whose
 * listeners get the dialog and DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE. A button
 * without a listener is not shown.
 */
public class CustomDialogBuilder {

    private final Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    /**
     * Both listeners stay null unless set. A null listener hides its button in create, whatever
     * text was given for it.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public CustomDialogBuilder(Context context) {
        this.context = context;
    }

    public CustomDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public CustomDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public CustomDialog create() {
        View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
        // The dialog is made before the buttons are bound, so each click can hand this same
        // instance back to the caller's listener.
        final CustomDialog dialog = new CustomDialog(context, layout, R.style.mystyle);
        ((TextView) layout.findViewById(R.id.custom_dialog_title)).setText(title);
        ((TextView) layout.findViewById(R.id.custom_dialog_message)).setText(message);
        // Whether a button is positive or negative is fixed by its view id, not by call order.
        // Each button passes the matching BUTTON_ constant as which.
        bindButton((Button) layout.findViewById(R.id.custom_dialog_positive), positiveText, positiveListener,
                dialog, DialogInterface.BUTTON_POSITIVE);
        bindButton((Button) layout.findViewById(R.id.custom_dialog_negative), negativeText, negativeListener,
                dialog, DialogInterface.BUTTON_NEGATIVE);
        return dialog;
    }

    private void bindButton(Button button, String text, final DialogInterface.OnClickListener listener,
            final CustomDialog dialog, final int which) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        if (listener == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here dismisses the dialog. The listener only receives it together with
                // the constant for this button.
                listener.onClick(dialog, which);
            }
        });
    }
}
