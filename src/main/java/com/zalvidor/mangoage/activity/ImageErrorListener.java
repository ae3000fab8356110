/*
 * Volley error listener for the register screen's image requests.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            RegisterActivity

class ImageErrorListener
    implements Response.ErrorListener
{

    final RegisterActivity activity;

    ImageErrorListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    /**
     * Empty: a failed load shows no message and makes no retry, and this listener leaves the
     * captcha view as it was.
     */
    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
    }
}
