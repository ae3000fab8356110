package com.zalvidor.mangoage.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.zalvidor.mangoage.bean.SubscribeInfo;
import com.zalvidor.mangoage.provider.MangoDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local reservation store: a reserved show is written to t_subscribe, and a second write of it replaces the first. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataManagerTest {

    @Test
    public void reservingAShowTwiceKeepsOneRow() {
        Context context = RuntimeEnvironment.getApplication();
        SubscribeInfo show = new SubscribeInfo();
        show.setId(7);
        show.setIsOn(true);
        assertEquals(1, LocalDataManager.getInstance(context).insertSubscribe(show));
        show.setIsOn(false);
        assertEquals(1, LocalDataManager.getInstance(context).insertSubscribe(show));

        Cursor cursor = MangoDatabaseHelper.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT isOn FROM t_subscribe WHERE id = ?", new String[]{"7"});
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(0, cursor.getInt(0));
        cursor.close();
    }
}
