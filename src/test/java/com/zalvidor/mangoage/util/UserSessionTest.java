/*
 * Checks two round trips through UserSession: a plain write and read of the version status, and
 * values filled in by an API answer. The second part logs in, calls ApiClient.fetchMessageCount
 * and waits for onSuccess. It then compares the answer's noticeBean treasury count with
 * UserSession.getGiftNum, and its msgCount with the data manager's notice-unread flag. Both must
 * therefore already be applied by the time onSuccess has handed the answer out.
 */
package com.zalvidor.mangoage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.bean.MessageCountResponse;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.network.request.ResponseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Values the screens read (update type, unread gift and message counts) are found under the names they were written. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void valuesAreReadWhereTheyWereWritten() throws Exception {
        // StartActivity writes the update type, the main screen and settings read it
        UserSession.setVersionStatus(1);
        assertEquals(1, UserSession.getVersionStatus());

        // an answer's noticeBean feeds the gift dot, MSG00008 the notice dot
        TestHost.login("13800000001");
        // A one-slot array lets the anonymous callback pass the parsed answer out; it stays null
        // until onSuccess runs, which is what the wait below polls for.
        final MessageCountResponse[] answer = new MessageCountResponse[1];
        ApiClient.getInstance(RuntimeEnvironment.getApplication()).fetchMessageCount("count", new ResponseCallback() {
            @Override
            public void onSuccess(String url, Object response) {
                answer[0] = (MessageCountResponse) response;
            }

            @Override
            public void onError(String url, VolleyError error) {
            }
        });
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        }, 10000));
        assertEquals(1, answer[0].getStatus());
        // The count must be positive first, otherwise the equality below would also pass with zero
        // on both sides when nothing was ever written.
        assertTrue(answer[0].getNoticeBean().getTreasuryCount() > 0);
        assertEquals(answer[0].getNoticeBean().getTreasuryCount(), UserSession.getGiftNum());
        // The same guard for messages: with a positive msgCount, the unread flag being true shows
        // that the answer set it.
        assertTrue(answer[0].getMsgCount() > 0);
        assertTrue(MangoApplication.getInstance().getDataManager().isNoticeUnread.read());
    }
}
