/*
 * Handles the two buttons of the type-8 prize dialog: confirm sends the "more" request, and cancel
 * returns to MainActivityNew2.
 */
package com.zalvidor.mangoage.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.util.ChoiceClickCallback;

class ListenPrizeClickListener implements ChoiceClickCallback {

    final ListenFragment fragment;

    ListenPrizeClickListener(ListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmClick(View view) {
        fragment.sendRequest("more");
    }

    @Override
    public void onCancelClick(View view) {
        Intent intent = new Intent();
        intent.setAction("");
        // setFlags replaces all flags, so it must come before addFlags. Together, CLEAR_TOP and
        // SINGLE_TOP bring an existing MainActivityNew2 forward and close the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(fragment.getActivity(), MainActivityNew2.class);
        fragment.getActivity().startActivity(intent);
    }
}
