package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.widget.ListView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchViewsdkTest {
    @Test
    public void scratch() throws Exception {
        ShadowLog.stream = System.out;
        final BackendServer backend = TestHost.start();
        User u = new User();
        u.setId(101);
        MangoApplication.getInstance().getDataManager().saveUser(u);
        final MangoFanActivity a = (MangoFanActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), MangoFanActivity.class));
        TestHost.waitFor(() -> a.getListView().getAdapter() != null && a.getListView().getAdapter().getCount() > 2, 5000);
        System.out.println("ROUTE " + backend.lastRoute() + " count " + a.getListView().getAdapter().getCount());
    }
}
