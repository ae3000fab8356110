/*
 * Opens the target page of ShoppingOnFragment's ad image in the in-app web page when the image is
 * tapped, taking the title and URL from the fragment's homeInfo.
 */
package com.zalvidor.mangoage.fragment;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;

class OnAdClickListener implements View.OnClickListener {
    final ShoppingOnFragment fragment;

    OnAdClickListener(ShoppingOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing unless the URL passes isValidText, and a null ad name becomes an empty
        // title.
        if (CommonUtils.isValidText(fragment.homeInfo.getOnToUrl())) {
            CommonUtils.openWebPage(fragment.getActivity(),
                fragment.homeInfo.getAdName() == null
                    ? ""
                    : fragment.homeInfo.getAdName(),
                fragment.homeInfo.getOnToUrl(), WebStatus.PAGE_SAO_ON_HTML, "230");
        }
    }
}
