/*
 * Sends requests through ApiClient to the local BackendServer, which setUp starts and tearDown
 * stops for each test. Every request uses the Answers callback. send() waits until Answers holds
 * the wanted number of beans, or any error, and then requires that there was no error. Answers
 * keeps adding across calls within one test, so a second send waits for two beans and reads index
 * 1. windowsShown counts the views held by the shadow window manager, to tell how many windows the
 * client has added.
 */
package com.zalvidor.mangoage.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.UpDataResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.BackendServer;

/** ApiClient against the stand-in backend: the parsed bean, the bind-phone and global-error rules, transport errors. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private BackendServer backend;
    private Application app;
    /**
     * JUnit builds a new test instance per method, so each test starts with an empty Answers.
     */
    private final Answers answers = new Answers();

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void callbackGetsTheParsedBean() throws Exception {
        // params pairs its arguments as key, value.
        send(params("functionId", "APP00001", "version", "1.0", "platform", "3"), UpDataResponse.class, 1);
        UpDataResponse bean = (UpDataResponse) answers.beans.get(0);
        assertEquals(1, bean.getStatus());
        assertEquals(1, bean.getData().getVersionCode());
        // The first argument given to sendRequestWithDefaultUrl comes back as onSuccess's url
        // argument.
        assertEquals("tag", answers.tags.get(0));
    }

    @Test
    public void bindPhoneNeededOpensBindPhoneExceptForGiftLists() throws Exception {
        // uid 103 signed in with WeChat only and has no phone
        send(params("functionId", "PRE00001", "uid", "103", "pageNum", "1", "pageSize", "10"), BaseResponse.class, 1);
        // A list request for this account returns status -99998 and starts nothing.
        assertEquals(-99998, ((BaseResponse) answers.beans.get(0)).getStatus());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The same account with an empty functionId and a cdkey also gets -99998, but this call
        // does start BindPhoneUpDataActivity.
        send(params("functionId", "", "uid", "103", "cdkey", "ABC"), BaseResponse.class, 2);
        assertEquals(-99998, ((BaseResponse) answers.beans.get(1)).getStatus());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(BindPhoneUpDataActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void globalErrorShowsOneWindowWhileItIsUp() throws Exception {
        // The count is taken first, so windows already added by other code do not affect the
        // comparison.
        int before = windowsShown();
        send(params("functionId", "NOPE0001"), BaseResponse.class, 1);
        assertEquals(-99999, ((BaseResponse) answers.beans.get(0)).getStatus());
        assertEquals(before + 1, windowsShown());

        // A second global error while the first window is still up adds no window: the count stays
        // at before + 1.
        send(params("functionId", "NOPE0001"), BaseResponse.class, 2);
        assertEquals(before + 1, windowsShown());
    }

    @Test
    public void transportErrorReachesOnError() throws Exception {
        // The backend is stopped before the request, so the call can only end in onError; the 10 s
        // poll waits for it, and no bean may arrive.
        backend.stop();
        ApiClient.getInstance(app).sendRequestWithDefaultUrl("tag", "post",
                params("functionId", "APP00001"), answers, UpDataResponse.class);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers.error != null;
            }
        }, 10000));
        assertTrue(answers.beans.isEmpty());
    }

    /**
     * answersWanted is the running total of beans in this test. An error also ends the wait, and
     * the assertNull after it then fails the test.
     */
    private void send(Map params, Class bean, final int answersWanted) throws Exception {
        ApiClient.getInstance(app).sendRequestWithDefaultUrl("tag", "post", params, answers, bean);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers.beans.size() >= answersWanted || answers.error != null;
            }
        }, 10000));
        assertNull(answers.error);
    }

    private int windowsShown() {
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().size();
    }

    /**
     * Keys sit at even indexes and values at odd ones; an odd number of arguments throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, Object> params(String... keysAndValues) {
        Map<String, Object> params = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /**
     * onSuccess records its url argument in tags and the parsed object in beans, in arrival order.
     * onError keeps only the latest error.
     */
    static final class Answers implements ResponseCallback {
        final List<String> tags = new ArrayList<String>();
        final List<Object> beans = new ArrayList<Object>();
        VolleyError error;

        @Override
        public void onSuccess(String url, Object requestObj) {
            tags.add(url);
            beans.add(requestObj);
        }

        @Override
        public void onError(String url, VolleyError errorMsg) {
            error = errorMsg;
        }
    }
}
