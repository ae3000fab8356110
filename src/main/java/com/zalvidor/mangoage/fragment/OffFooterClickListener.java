/*
 * Opens BrandInteractiveActicity2 with the page id "210" when the footer of ShoppingOffFragment's
 * list is tapped; the fragment's context must be set by then.
 */
package com.zalvidor.mangoage.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.BrandInteractiveActicity2;

class OffFooterClickListener implements View.OnClickListener {
    final ShoppingOffFragment fragment;

    OffFooterClickListener(ShoppingOffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, BrandInteractiveActicity2.class);
        intent.putExtra("pageId", "210");
        fragment.startActivity(intent);
    }
}
