/*
 * Drives StatisticsFacade against the backend from TestHost.start() in two phases of one test.
 * First, with the data manager's statistics timestamp set to now, a share event must land in
 * EventStore. Then, with that timestamp written two minutes back, an appoint event must cause
 * exactly one BDL00001 upload carrying both events, and the share row must leave the store. Each
 * phase writes the timestamp before firing its event, because that value decides whether an event
 * is only stored or also triggers the upload.
 */
package com.zalvidor.mangoage.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.statistics.database.EventStore;
import com.zalvidor.mangoage.statistics.model.EventData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import standin.BackendServer;

/** Statistics: an event goes through the bound service into the SQLite store, and the due upload sends the store to the backend. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsFacadeTest {

    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Each test gets its own backend from setUp, and @After stops it even when an assertion
        // above has failed.
        backend.stop();
    }

    @Test
    public void eventIsStoredThenUploadedAsBDL00001() throws Exception {
        // the last upload was just now: the event stays in the store
        MangoApplication.getInstance().getDataManager().statistics.write(System.currentTimeMillis());
        StatisticsFacade.share(context, 2, "7", "gift");
        // Events reach the store through the bound service rather than at once, so the test polls
        // for up to ten seconds instead of checking immediately.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stored("share") == 1;
            }
        }, 10000));

        // a minute later the next event uploads the whole store, and the sent rows go
        MangoApplication.getInstance().getDataManager().statistics.write(System.currentTimeMillis() - 2 * 60 * 1000L);
        StatisticsFacade.appoint(context, 210);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both conditions are needed: the log can reach the backend before the sent rows
                // are deleted locally, so the poll also waits for the share count to drop to zero.
                return !backend.uploadedLogs("BDL00001").isEmpty() && stored("share") == 0;
            }
        }, 15000));
        List<String> logs = backend.uploadedLogs("BDL00001");
        // Exactly one log: the share event was not sent on its own in the first phase, which the
        // recent timestamp held back.
        assertEquals(1, logs.size());
        // The whole log is passed as the failure message, so a failing check prints what was
        // actually uploaded.
        assertTrue(logs.get(0), logs.get(0).contains("\"share\":[{") && logs.get(0).contains("\"id\":\"7\""));
        assertTrue(logs.get(0), logs.get(0).contains("\"appoint\":[{\"pid\":210}]"));
    }

    /**
     * Counts the stored events of one type by scanning every row from EventStore.queryAllEvents;
     * an empty store gives 0, which the second poll depends on.
     */
    private int stored(String type) {
        int count = 0;
        for (EventData event : EventStore.queryAllEvents(context).getEvents()) {
            if (type.equals(event.getType())) {
                count++;
            }
        }
        return count;
    }
}
