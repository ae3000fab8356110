/*
 * Handles the reply to a nickname change. Status 1 stores the trimmed input locally, shows a fixed
 * toast and closes the screen. Statuses 10002 and 10003 clear all stored data and show a dialog
 * keyed "single" or "failure". Any other status shows the server's message and also closes the
 * screen, unlike the gender callback.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            UpdataNicknameSaveListener

class UpdataNicknameCallback
    implements ResponseCallback
{

    final UpdataNicknameSaveListener parent;

    UpdataNicknameCallback(UpdataNicknameSaveListener updatanicknamesavelistener)
    {
        parent = updatanicknamesavelistener;
    }

    @Override
    public void onError(String s, VolleyError volleyerror)
    {
        // Network errors show the neterror string resource and keep the screen open.
        ToastUtils.showToast(parent.activity, R.string.neterror);
    }

    @Override
    public void onSuccess(String s, Object obj)
    {
        SameResponse sameresponse = (SameResponse)obj;
        if(sameresponse.getStatus() == 1)
        {
            // The input field is read again when the reply arrives, so the stored nickname is
            // whatever the field holds at that moment, trimmed as the save listener checks it.
            MangoApplication.getInstance().getDataManager().userNickName.write(parent.activity.nicknameInput.getText().toString().trim());
            ToastUtils.showShortToast(parent.activity, "\u4FEE\u6539\u6210\u529F");
            parent.activity.finish();
        } else
        if(sameresponse.getStatus() == 10002)
        {
            MangoApplication.getInstance().getDataManager().clearAll();
            parent.activity.singleDialog(parent.activity, "single");
        } else
        if(sameresponse.getStatus() == 10003)
        {
            MangoApplication.getInstance().getDataManager().clearAll();
            parent.activity.singleDialog(parent.activity, "failure");
        } else
        {
            ToastUtils.showShortToast(parent.activity, sameresponse.getMessage());
            // The screen closes here even though the change was rejected.
            parent.activity.finish();
        }
    }
}
