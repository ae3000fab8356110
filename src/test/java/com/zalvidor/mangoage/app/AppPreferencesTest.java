package com.zalvidor.mangoage.app;

import static org.junit.Assert.assertEquals;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** The stored login: the user the login answer saves is the one the next start reads, until clearAll signs it out. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private static final String PHONE = "13800000001";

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
    public void userSavedAtLoginIsReadBackUntilClearAll() throws Exception {
        TestHost.login(PHONE);

        // a later start reads through a fresh instance over the same file
        User stored = new AppPreferences(RuntimeEnvironment.getApplication()).getUser();
        assertEquals(101, stored.getId());
        assertEquals(backend.token(PHONE), stored.getToken());
        assertEquals(PHONE, stored.getPhone());
        assertEquals(backend.userField(PHONE, "nickname"), stored.getNickname());
        assertEquals(backend.coins(PHONE), UserSession.getMangob());

        MangoApplication.getInstance().getDataManager().clearAll();
        assertEquals(0, MangoApplication.getInstance().getCurrentUser().getId());
        assertEquals("", MangoApplication.getInstance().getDataManager().userToken.read());
    }
}
