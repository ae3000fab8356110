/*
 * Handles the reply reporting how many shakes remain today and sets up the money tree screen from
 * it. With status 1, a positive digit-only count shows the remaining chances, reveals the phone
 * view and starts coin polling. A null, empty or "0" count shows the used-up text and hides the
 * share button. Statuses 10002 and 10003 wipe stored data and show a dialog.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.SMSCodeResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * money tree beans get callback
 * 
 */
class TreeBeansResponseListener implements ResponseCallback {
  MoneyTreeActivity activity;

  TreeBeansResponseListener(MoneyTreeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String requestTag, VolleyError error) {
    // On a network error the phone view is still shown, but no count text appears and coin polling
    // does not start.
    activity.phoneView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onSuccess(String requestTag, Object object) {
    SMSCodeResponse response = (SMSCodeResponse) object;
    if (response.getStatus() == 1) {
      String numbers = response.getBeans();
      if (null != numbers && !"".equals(numbers) && !"0".equals(numbers)) {
        // matches() needs the whole string to be digits. For example, "5" passes and gets the
        // generic text with 5 inserted, while "2a" fails and leaves the text hidden and polling
        // off.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(numbers);
        if (matcher.matches()) {
          activity.csText.setVisibility(View.VISIBLE);
          if (numbers.equals("1")) {
            activity.csText.setText("芒果币手到擒来。\n来吧，一起摇！\n（还有一次机会）");
          } else if (numbers.equals("2")) {
            activity.csText.setText("芒果币手到擒来。\n来吧，一起摇！\n（还有两次机会）");
          } else if (numbers.equals("3")) {
            activity.csText.setText("芒果币手到擒来。\n来吧，一起摇！\n（还有三次机会）");
          } else if (numbers.equals("0")) {
            activity.csText.setText("芒果币手到擒来。\n来吧，一起摇！\n（今日机会已用尽）");
          } else {
            activity.csText.setText("芒果币手到擒来。\n来吧，一起摇！\n（还有" + numbers + "次机会）");
          }

          activity.phoneView.setVisibility(View.VISIBLE);
          activity.startCoinPolling();
        }
      } else {
        activity.phoneView.setVisibility(View.VISIBLE);
        activity.csText.setVisibility(View.VISIBLE);
        activity.csText.setText("今日次数已经用完了哦");
        activity.shareButton.setVisibility(View.GONE);
        // The share button is disabled as well as hidden, so it stays inert even if it is made
        // visible again.
        activity.shareButton.setEnabled(false);
      }
      activity.hideLoadingView();
    } else if (response.getStatus() == 10002) {
      MangoApplication.getInstance().getDataManager().clearAll();
      activity.singleDialog(activity, "single");
    } else if (response.getStatus() == 10003) {
      MangoApplication.getInstance().getDataManager().clearAll();
      activity.singleDialog(activity, "failure");
    } else {
      ToastUtils.showShortToast(activity, response.getMessage());
    }

  }

}
