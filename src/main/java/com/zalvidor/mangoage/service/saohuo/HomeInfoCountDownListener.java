/*
 * Ignores ticks; when a countdown ends it hands its HomeInfo back to the service, which works out
 * the shopping status for the next phase.
 */
package com.zalvidor.mangoage.service.saohuo;

import com.zalvidor.mangoage.bean.HomeInfo;

class HomeInfoCountDownListener implements CountDownListener {

    final HomeInfo homeInfo;
    final TimeCountDownService service;

    HomeInfoCountDownListener(TimeCountDownService service, HomeInfo homeInfo) {
        this.service = service;
        this.homeInfo = homeInfo;
    }

    @Override
    public void onTick(long millisUntilFinished, int location) {

    }

    @Override
    public void onFinish() {
        service.applyHomeInfo(homeInfo);
    }
}
