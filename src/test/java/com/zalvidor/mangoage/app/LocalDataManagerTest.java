/*
 * Writes SubscribeInfo records through the singleton LocalDataManager and reads them back in two
 * ways. One reads straight from t_subscribe through MangoDatabaseHelper's readable database. The
 * other uses querySubscribes, which filters by the isOn flag passed as 1 or 0.
 */
package com.zalvidor.mangoage.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.zalvidor.mangoage.bean.SubscribeInfo;
import com.zalvidor.mangoage.provider.MangoDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The local reservation store: a reserved show is written to t_subscribe, and a second write of it replaces the
 * first; reading back through MangoProvider gives the shows with the reservation asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDataManagerTest {

    @Test
    public void reservingAShowTwiceKeepsOneRow() {
        Context context = RuntimeEnvironment.getApplication();
        SubscribeInfo show = new SubscribeInfo();
        show.setId(7);
        show.setIsOn(true);
        // insertSubscribe returns 1 for both the first write and the replacing second write. The
        // count therefore cannot tell an insert from a replace, and the row count below does that.
        assertEquals(1, LocalDataManager.getInstance(context).insertSubscribe(show));
        show.setIsOn(false);
        assertEquals(1, LocalDataManager.getInstance(context).insertSubscribe(show));

        // The id is passed as a bound argument, "7". One row with isOn 0 proves that the second
        // write, with isOn false, replaced the first rather than adding to it.
        Cursor cursor = MangoDatabaseHelper.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT isOn FROM t_subscribe WHERE id = ?", new String[]{"7"});
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(0, cursor.getInt(0));
        cursor.close();
    }

    @Test
    public void reservedShowsAreReadBackThroughTheProvider() {
        Context context = RuntimeEnvironment.getApplication();
        LocalDataManager store = LocalDataManager.getInstance(context);
        SubscribeInfo reserved = new SubscribeInfo();
        reserved.setId(2);
        reserved.setName("夜宵狂欢");
        reserved.setImgUrl("http://127.0.0.1/sched2.png");
        reserved.setBeginShowTime(1700086400);
        reserved.setEndShowTime(1700090000);
        reserved.setYear(2023);
        reserved.setMonth(11);
        reserved.setDay(16);
        reserved.setIsOn(true);
        store.insertSubscribe(reserved);
        SubscribeInfo notReserved = new SubscribeInfo();
        notReserved.setId(3);
        notReserved.setIsOn(false);
        store.insertSubscribe(notReserved);

        // Both shows were written, but querySubscribes(1) returns only show 2, with its fields as
        // written, and querySubscribes(0) starts with show 3.
        List<SubscribeInfo> on = store.querySubscribes(1);
        assertEquals(1, on.size());
        SubscribeInfo show = on.get(0);
        assertEquals(2, show.getId());
        assertEquals("夜宵狂欢", show.getName());
        assertEquals("http://127.0.0.1/sched2.png", show.getImgUrl());
        assertEquals(1700086400, show.getBeginShowTime());
        assertEquals(1700090000, show.getEndShowTime());
        // Year and month are written above but not checked on the way back.
        assertEquals(16, show.getDay());
        assertTrue(show.isOn());
        assertEquals(3, store.querySubscribes(0).get(0).getId());
    }
}
