/*
 * Background task for the start screen. It reads the activity's mode flag off the main thread,
 * waits out the rest of a minimum time, and then posts message 0 to the activity's
 * responseListener on the UI thread.
 */
package com.zalvidor.mangoage.activity;

import android.os.AsyncTask;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            StartActivity

class StartupTask extends AsyncTask
{

    final StartActivity activity;

    StartupTask(StartActivity startactivity)
    {
        activity = startactivity;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadAppData(new Void[aobj.length]);
    }

    // keeps the splash screen visible for at least two seconds
    protected Integer loadAppData(Void avoid[])
    {
        long l = System.currentTimeMillis();
        int mode = activity.getModeFlag();
        long l1 = System.currentTimeMillis() - l;
        // If getModeFlag took 300 ms, the thread sleeps 1700 ms. If it took 2000 ms or more, there
        // is no sleep.
        if(l1 < 2000L)
            try
            {
                Thread.sleep(2000L - l1);
            }
            catch(InterruptedException interruptedexception)
            {
                // An interrupt only cuts the wait short, and the mode is still returned.
                interruptedexception.printStackTrace();
            }
        return mode;
    }

    protected void onDataReady(Integer integer)
    {
        // Runs on the UI thread through onPostExecute, and message 0 hands control back to the
        // activity's handler.
        activity.responseListener.sendEmptyMessage(0);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onDataReady((Integer)obj);
    }
}
