/*
 * Handles the exchange button by reading the trimmed text of cdKeyInput and choosing one of four
 * outcomes.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.util.ApiConfig;
import com.zalvidor.mangoage.util.ChannelUtil;
import com.zalvidor.mangoage.util.ToastUtils;

class ExchangeClickListener implements View.OnClickListener {

    final ExchangeActivity activity;

    ExchangeClickListener(final ExchangeActivity act){
        activity = act;
    }
    @Override
    public void onClick(View v) {
        // An empty field shows a toast asking for a code and sends nothing.
        if(activity.cdKeyInput.getText().toString().trim() == null || activity.cdKeyInput.getText().toString().trim().equals("")){
            ToastUtils.showShortToast(activity,"请输入兑换码");
        }else if(activity.cdKeyInput.getText().toString().trim().equals("Mangoage")){
            String chaneel = ChannelUtil.getChannel(activity);
            ToastUtils.showShortToast(activity,"推广渠道:"+chaneel);
        }else if(activity.cdKeyInput.getText().toString().trim().equals("Age")){

            ToastUtils.showShortToast(activity,"环境:"+ ApiConfig.getEnvironment());

        }else{
            activity.requestData("tag1");}

    }
}
