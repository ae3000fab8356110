/*
 * Downloads the update package from the manager's downloadUrl on a background thread and writes it
 * to a fixed file on external storage in 1024-byte chunks. After each chunk it updates the
 * manager's progress and posts message 1 to the manager's handler. When the stream ends it posts
 * message 2, which UpdateHandler turns into an install. The manager's cancelled flag is checked
 * after every chunk, so setting it ends the loop without posting 2.
 */
package com.zalvidor.mangoage.activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            UpdateManager

class ApkDownloadTask
    implements Runnable
{

    final UpdateManager manager;

    ApkDownloadTask(UpdateManager updatemanager)
    {
        manager = updatemanager;
    }

    @Override
    public void run()
    {
        try
        {
            URL url = new URL(manager.downloadUrl);
            HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection();
            InputStream inputstream = null;
            FileOutputStream fileoutputstream = null;
            try
            {
            httpurlconnection.connect();
            // getContentLength gives -1 when the server sends no length, and the j > 0 check below
            // then leaves progress as it was.
            int j = httpurlconnection.getContentLength();
            inputstream = httpurlconnection.getInputStream();
            // mkdir creates only the last directory, so its parent must already exist.
            File file = new File("/sdcard/updatedemo/");
            if(!file.exists())
                file.mkdir();
            file = new File("/sdcard/updatedemo/UpdateDemoRelease.apk");
            fileoutputstream = new FileOutputStream(file);
            int k = 0;
            byte abyte0[] = new byte[1024];
            do
            {
                int i = inputstream.read(abyte0);
                // read returns -1 at end of stream. Message 2 is sent only on this path, never
                // when the loop ends through cancellation.
                if(i <= 0)
                {
                    manager.handler.sendEmptyMessage(2);
                    break;
                }
                k += i;
                // The float division keeps the fraction. For example, 512000 of 1024000 bytes
                // gives 0.5 * 100 = 50, where integer division would give 0.
                if(j > 0)
                    manager.progress = (int)(((float)k / (float)j) * 100F);
                // The message is posted before the write, and the handler reads progress, which
                // already counts this chunk.
                manager.handler.sendEmptyMessage(1);
                fileoutputstream.write(abyte0, 0, i);
            } while(!manager.cancelled);
            }
            finally
            {
                // Nested finally blocks make each close, and the disconnect, run even if an
                // earlier close throws.
                try
                {
                    if(fileoutputstream != null)
                        fileoutputstream.close();
                }
                finally
                {
                    try
                    {
                        if(inputstream != null)
                            inputstream.close();
                    }
                    finally
                    {
                        httpurlconnection.disconnect();
                    }
                }
            }
            return;
        }
        catch(MalformedURLException malformedurlexception)
        {
            malformedurlexception.printStackTrace();
            return;
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
            return;
        }
    }
}
