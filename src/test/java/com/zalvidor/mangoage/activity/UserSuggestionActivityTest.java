/*
 * Opens UserSuggestionActivity for a logged-in user. The first test fills both fields and calls
 * the screen's post with the same callback chain the submit listener uses, then waits up to 8 s
 * for the thanks dialog; it checks the route and the dialog text, and expects ll_cancel to close
 * the screen. The second test taps the real button, first with nothing typed and then with text
 * typed, and expects a toast each time, no request after login, an enabled button and an open
 * screen.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.bean.SMSCodeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * Feedback from settings. The submit button checks the phone and the text against patterns that the
 * code leaves blank, so a typed text never passes it; past that check it posts APP00004, and the
 * thanks dialog follows.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSuggestionActivityTest {

    /**
     * Builds the intent with pageId 500 and opens a new screen on each call.
     */
    private UserSuggestionActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSuggestionActivity.class); // as SuggestionClickListener builds it
        intent.putExtra("pageId", "500");
        return (UserSuggestionActivity) TestHost.open(intent);
    }

    /**
     * A condition that never holds turns waitFor into a pause that keeps pending work running for
     * millis; its result is ignored.
     */
    private static void idle(long millis) throws Exception {
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, millis);
    }

    @Test
    public void sentFeedbackIsThanked() throws Exception {
        final BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        UserSuggestionActivity screen = open();
        screen.phoneEdit.setText("13800000001");
        screen.contentEdit.setText("希望多一些零食奖品");
        // what SuggestionSubmitListener posts once its checks pass
        screen.post(true, "suggest", screen.buildSuggestionParams(),
                new SuggestionSubmitCallback(new SuggestionSubmitListener(screen)), SMSCodeResponse.class);
        // A dialog counts only if it is showing and contains tv_content, which separates the
        // thanks dialog from any other dialog.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_content) != null;
            }
        }, 8000));
        // The request the post sent reached the backend as APP00004.
        assertEquals("APP00004", backend.lastRoute());
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("您的反馈信息已成功提交，我们会尽快查看和处理。",
                ((TextView) thanks.findViewById(R.id.tv_content)).getText().toString());
        // Closing the thanks dialog also finishes the screen.
        thanks.findViewById(R.id.ll_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void typedFeedbackStopsAtTheBlankCheckAndEmptyFeedbackIsNotSent() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        UserSuggestionActivity screen = open();
        screen.findViewById(R.id.btn).performClick(); // nothing typed
        idle(500);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        screen.contentEdit.setText("希望多一些零食奖品");
        // Resetting lastClickTime lets the second tap count as new instead of being measured
        // against the first.
        screen.lastClickTime = 0;
        screen.findViewById(R.id.btn).performClick();
        idle(500);
        assertEquals("反馈意见请输入有效字符", ShadowToast.getTextOfLatestToast());
        // The last route served is still the login, so neither tap sent a request.
        assertEquals("phone login", backend.lastRoute()); // no request after the login
        // Refused taps leave the submit button enabled.
        assertTrue(screen.submitButton.isEnabled());
        assertFalse(screen.isFinishing());
    }
}
