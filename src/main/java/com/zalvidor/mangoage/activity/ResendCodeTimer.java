/*
 * Countdown that drives the register screen's SMS button. Each tick shows the remaining whole
 * seconds with a fixed suffix, and on finish the button gets a fixed label and is enabled again.
 */
package com.zalvidor.mangoage.activity;

import android.os.CountDownTimer;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            RegisterActivity

class ResendCodeTimer extends CountDownTimer
{

    final RegisterActivity activity;

    /**
     * l is the total duration and l1 the tick interval, both in milliseconds, as CountDownTimer
     * expects.
     */
    ResendCodeTimer(RegisterActivity registeractivity, long l, long l1)
    {
        super(l, l1);
        activity = registeractivity;
    }

    @Override
    public void onFinish()
    {
        activity.sendSmsButton.setText("\u91CD\u53D1\u9A8C\u8BC1\u7801");
        activity.sendSmsButton.setEnabled(true);
    }

    @Override
    public void onTick(long l)
    {
        // Integer division truncates, so 59500 ms left shows 59.
        activity.sendSmsButton.setText((new StringBuilder()).append(l / 1000L).append("\u79D2\u540E\u91CD\u53D1").toString());
    }
}
