/*
 * Click handler that asks the register activity to load a captcha.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            RegisterActivity

class RegisterSubmitListener
    implements android.view.View.OnClickListener
{

    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public void onClick(View view)
    {
        // No input is read or checked here before the call.
        activity.loadCaptcha();
    }
}
