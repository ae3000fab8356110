/*
 * Opens a web page for the gift on the details screen, choosing the first URL on traeasureList
 * that CommonUtils.isValidText accepts.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ToastUtils;

class GiftWebClickListener implements View.OnClickListener {

    final GiftGDetailsActivity activity;

    GiftWebClickListener(final GiftGDetailsActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // Order of preference: thirdUrl titled with mname, then mapp_goodUrl titled with
        // mapp_name, then mgpuzUrl titled with mname; each opens as PAGE_PRIZE_DETAIL_HTML with
        // code "033".
        if(CommonUtils.isValidText(activity.traeasureList.getThirdUrl())){

            CommonUtils.openWebPage(activity,
                    activity.traeasureList.getMname(),activity.traeasureList.getThirdUrl(), WebStatus.PAGE_PRIZE_DETAIL_HTML,"033");
        }else if(CommonUtils.isValidText(activity.traeasureList.getMapp_goodUrl())){

            CommonUtils.openWebPage(activity,
                    activity.traeasureList.getMapp_name(), activity.traeasureList.getMapp_goodUrl(),
                    WebStatus.PAGE_PRIZE_DETAIL_HTML,"033");
        }else if(CommonUtils.isValidText(activity.traeasureList.getMgpuzUrl())){

            CommonUtils.openWebPage(activity,
                    activity.traeasureList.getMname(), activity.traeasureList.getMgpuzUrl(), WebStatus.PAGE_PRIZE_DETAIL_HTML,"033");
        }else{
            // When no URL is valid, a "try again later" toast is shown and no page opens.
            ToastUtils.showShortToast(activity, "请稍后再试");
        }
    }
}
