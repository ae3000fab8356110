/*
 * Reacts to each shopping status change by refreshing MainActivityNew2, and may then show a
 * one-off dialog announcing a big prize that leads to tab 2. The dialog needs all of these: stored
 * home info, a user with a nonzero id, status ON or VCR while tab 2 is not selected, and a true
 * value in the boolean preference keyed by the home's end show time. A ShoppingWinDialogListener
 * that holds this watcher styles the dialog.
 */
package com.zalvidor.mangoage.activity.new2;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.service.saohuo.ShoppingStatusListener;
import com.zalvidor.mangoage.service.saohuo.ShoppingStatus;
import com.zalvidor.mangoage.util.DialogFactory;

class ShoppingStatusWatcher implements ShoppingStatusListener {
    final MainActivityNew2 activity;

    ShoppingStatusWatcher(MainActivityNew2 activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(ShoppingStatus shoppingStatus) {
        activity.updateShoppingStatus();
        HomeInfo home = MangoApplication.getInstance().getDataManager().getHomeInfo();
        if (home != null) {
            User user = MangoApplication.getInstance().getDataManager().getUser();
            if (user != null && user.getId() != 0l) {
                String endShowTime = String.valueOf(home.getEndShowTime());
                boolean isReleased = MangoApplication.getInstance().getDataManager().createBooleanPref(endShowTime).read();
                if ((shoppingStatus == ShoppingStatus.ON || shoppingStatus == ShoppingStatus.VCR)
                        && activity.currentTab != 2) {
                    if (isReleased) {
                        // The flag is set to false before the dialog opens, so each end show time
                        // produces the dialog only once even if more statuses arrive.
                        MangoApplication.getInstance().getDataManager().createBooleanPref(endShowTime).write(false);
                        new DialogFactory().showOfflineLoginDialog(activity, "", "神抢手们都等不及了。好消息，大奖来了，欢呼吧，尖叫吧！", "", new ShoppingWinDialogListener(this));
                    }
                }
            }
        }
    }
}
