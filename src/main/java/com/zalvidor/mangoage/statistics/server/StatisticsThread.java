/*
 * Background worker that stores statistics events and uploads them. Callers post messages through
 * requestUpload or insertLog, and handleMessage runs them one at a time on this handler thread,
 * storing the event in EventStore and calling uploadJsonLogs. That method uploads only when the
 * configured interval has passed: it folds all stored events into one JSON object, writes it to a
 * cache file on external storage, gzips it and posts it with MultipartUploader. JsonUploadListener
 * then deletes the sent rows and calls uploadErrorLogs, which does the same for crash events with
 * a separate cache file and no interval check.
 */
package com.zalvidor.mangoage.statistics.server;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.statistics.database.EventRecords;
import com.zalvidor.mangoage.statistics.database.EventStore;
import com.zalvidor.mangoage.statistics.model.EventData;
import com.zalvidor.mangoage.statistics.b.MultipartUploader;
import com.zalvidor.mangoage.statistics.c.DeviceInfo;
import com.zalvidor.mangoage.statistics.c.GzipUtils;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.statistics.c.SessionStore;
import com.zalvidor.mangoage.util.ApiConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatisticsThread extends HandlerThread implements Handler.Callback {

    /**
     * Application context of the service; the upload listeners read it to delete the events they
     * sent.
     */
    Context context;
    /**
     * Bound to this thread's looper, so every posted message runs serially here rather than on the
     * caller's thread.
     */
    private Handler handler;
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static StatisticsThread instance;
    private String tag = "";
    private boolean enabled = false;
    private DeviceInfo permissions;
    private SessionStore store;



    private StatisticsThread(RemoteService service)
    {
        super("Statistics Service");
        // start() has to come before getLooper(), because the looper exists only once the thread
        // runs; getLooper waits until it is ready.
        start();
        handler = new Handler(getLooper(), this);
        context = service.getApplicationContext();
        store = SessionStore.getInstance(context);
        permissions = DeviceInfo.getInstance(context);

    }



    /**
     * Later calls ignore the service argument and return the worker built on the first call.
     */
    public static StatisticsThread getInstance(RemoteService service)
    {
        if(instance == null)
        {
            instance = new StatisticsThread(service);
        }
        return instance;
    }

    /**
     * Returns null unless external storage is mounted and WRITE_EXTERNAL_STORAGE is granted;
     * otherwise it creates the external-storage folder named after the package and the JSON cache
     * file inside it when missing.
     */
    public static File getJsonCacheFile(Context ctx) throws IOException
    {
        File logFile = null;
        if ((Environment.getExternalStorageState().equals("mounted"))&& DeviceInfo.getInstance(ctx).hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File cacheRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), ctx.getPackageName());
            if (!cacheRoot.exists()) {
                cacheRoot.mkdirs();
                Logger.info("cacheRoot path", "no path");
            }

            logFile = new File(cacheRoot, "mango_agent_json_cached_"+ ctx.getPackageName());
            if(!logFile.exists()){
                logFile.createNewFile();
            }
        }

        return logFile;
    }


    /**
     * Overwrites the cache file with json, copying 1024 characters per pass; returns true once
     * everything is flushed and closed, false after an IOException.
     */
    public static boolean writeJsonCache(String json, Context ctx)
    {
        BufferedReader read = null;
        BufferedWriter writer = null;
        try {
            File out = getJsonCacheFile(ctx);
            read = new BufferedReader(new StringReader(json));
            writer = new BufferedWriter(new FileWriter(out));
            char chr[] = new char[1024];
            int len = 0;
            while ((len = read.read(chr)) != -1) {
                writer.write(chr, 0, len);
            }
            writer.flush();
            read.close();
            writer.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(read!=null){
                try {
                    read.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(writer!=null){
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return false;
    }

    /**
     * Same rules as getJsonCacheFile but with a distinct file name, so a crash payload and a usage
     * payload never share a file.
     */
    public static File getErrorCacheFile(Context ctx) throws IOException
    {
        File logFile = null;
        if ((Environment.getExternalStorageState().equals("mounted"))&& DeviceInfo.getInstance(ctx).hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File cacheRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), ctx.getPackageName());
            if (!cacheRoot.exists()) {
                cacheRoot.mkdirs();
                Logger.info("cacheRoot path", "no path");
            }

            logFile = new File(cacheRoot, "mango_error_cached_"+ ctx.getPackageName());
            if(!logFile.exists()){
                logFile.createNewFile();
            }
        }

        return logFile;
    }

    /**
     * Crash and start events are only counted; every other type becomes an array of its parsed
     * data under its type name.
     */
    private void uploadJsonLogs()
    {

        EventRecords records;
        int crash = 0;
        // start begins at 1, not 0, so two stored start events give "start":3.
        int start = 1;

        // Unless shouldUpload allows it, nothing is sent and the stored events wait for a later
        // run.
        if(shouldUpload()){
            records = EventStore.queryAllEvents(context);
            JSONObject events = new JSONObject();
            try{
                for(EventData ed : records.events){
                    String event_name = ed.getType();
                    if(event_name.equals("crash")) {
                        crash += 1;
                    }else if(event_name.equals("start")){
                        start += 1;
                    }
                    else
                    {
                        // The stored data must be a JSON object string; otherwise a JSONException
                        // ends the whole batch in the catch below and nothing is uploaded.
                        JSONObject event = new JSONObject(ed.getData());
                        if(events.has(event_name)){
                            JSONArray etemp = events.getJSONArray(event_name);
                            // getJSONArray returns the array held inside events, so appending here
                            // updates the payload in place.
                            etemp.put(event);
                        }else{
                            JSONArray array = new JSONArray();
                            // Example: two "click" events produce {"click":[data1,data2]}.
                            array.put(0,event);
                            events.put(event_name,array);
                        }
                    }
                }
                events.put("crash",crash);
                events.put("start",start);
                // uid goes into the JSON body only when a current user exists.
                User user = MangoApplication.getInstance().getCurrentUser();
                if(user!=null){
                    events.put("uid",user.getId());
                }
                if(writeJsonCache(events.toString(),context)){
                    File log = getJsonCacheFile(context);
                    // The returned path names the gzip file that is posted and that
                    // JsonUploadListener deletes on success.
                    String zipFile = GzipUtils.compressFile(log,true);
                    Logger.debug("statisc","GZipUtils--->"+zipFile);
                    HashMap<String, File> files = new HashMap<>();
                    File upLoadFile = new File(zipFile);
                    files.put("logData",upLoadFile);
                    HashMap<String, String> mparams = new HashMap<>();
                    mparams.put("functionId", "BDL00001");
                    mparams.put("uid",""+MangoApplication.getInstance().getCurrentUser().getId());
                    mparams.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
                    // The listener deletes by these records' ids, so events stored after this
                    // query stay for the next upload.
                    MultipartUploader.upload(context, ApiConfig.getUploadUrl(), files,mparams, new JsonUploadListener(this,records,upLoadFile),new JsonUploadErrorListener(this),"");

                }
            }catch(Exception e){
               // Any failure here is only logged; shouldUpload has already moved the timestamp, so
               // the next attempt waits a full interval.
               Logger.debug("statisc","Exception--->" + e.getMessage());
            }



        }


    }


    /**
     * Same as writeJsonCache, but it writes to the crash cache file.
     */
    public static boolean writeErrorCache(String json, Context ctx)
    {
        BufferedReader read = null;
        BufferedWriter writer = null;
        try {
            File out = getErrorCacheFile(ctx);
            read = new BufferedReader(new StringReader(json));
            writer = new BufferedWriter(new FileWriter(out));
            char chr[] = new char[1024];
            int len = 0;
            while ((len = read.read(chr)) != -1) {
                writer.write(chr, 0, len);
            }
            writer.flush();
            read.close();
            writer.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(read!=null){
                try {
                    read.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(writer!=null){
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

     /**
      * Package-private so JsonUploadListener can call it after the usage upload; with no crash
      * events it still writes and posts an empty object {}.
      */
     void uploadErrorLogs()
    {
        EventRecords records = EventStore.queryCrashEvents(context);
        Logger.debug("statisc error","uploadErrorLog--->"+records.getEvents().size());

        JSONObject events = new JSONObject();
        try{
            // Groups crash events by type the same way as uploadJsonLogs, with no crash or start
            // counters.
            for(EventData ed : records.events){
                String event_name = ed.getType();
                JSONObject event = new JSONObject(ed.getData());
                if(events.has(event_name)){
                    JSONArray etemp = events.getJSONArray(event_name);
                    etemp.put(event);
                }else{
                    JSONArray array = new JSONArray();
                    array.put(0,event);
                    events.put(event_name,array);
                }
            }

            if(writeErrorCache(events.toString(),context)){

                File log = getErrorCacheFile(context);
                String zipFile = GzipUtils.compressFile(log,true);
                Logger.debug("statisc error","GZipUtils--->"+zipFile);
                HashMap<String, File> files = new HashMap<>();
                files.put("logData",new File(zipFile));

                HashMap<String, String> mparams = new HashMap<>();
                // Only functionId and the cache file differ from the usage upload; the URL, uid
                // and token are taken the same way.
                mparams.put("functionId", "AND00002");
                mparams.put("uid",""+MangoApplication.getInstance().getCurrentUser().getId());
                mparams.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
                // No further upload is chained from these listeners, so the sequence ends with
                // this request.
                MultipartUploader.upload(context, ApiConfig.getUploadUrl(), files,mparams, new ErrorUploadListener(this,records),new ErrorUploadErrorListener(this),"");
            }
        }catch(Exception e){
            Logger.debug("statisc","Exception--->" + e.getMessage());
        }

    }

    /**
     * Throttles uploads with a timestamp held by the data manager. When the stored value is 0 it
     * only records now and returns false; otherwise it returns true, and stores now, once more
     * than getUploadInterval() milliseconds have passed. Example: stored 1000, interval 60000, now
     * 62000 gives 61000 > 60000, so true.
     */
    private static boolean shouldUpload(){
       long before = MangoApplication.getInstance().getDataManager().statistics.read();
       long now = System.currentTimeMillis();
       if(before == 0l){
           MangoApplication.getInstance().getDataManager().statistics.write(now);
       }else{
           if((now - before > ApiConfig.getUploadInterval())){
               MangoApplication.getInstance().getDataManager().statistics.write(now);
               return true;
           }
       }
        return false;
    }

    /**
     * The upload check runs later on the worker thread, and shouldUpload's interval rule still
     * applies.
     */
    public void requestUpload(){
        Message msg =  new Message();
        // 5: upload request
        msg.what = 5;
        handler.sendMessage(msg);

    }


    /**
     * The bundle must carry "action" and "value" strings, as StatisticsBinder.saveLog builds them.
     */
    public  void insertLog (  final Bundle b){
        Message msg =  new Message();
        // 7: insert a log entry, then try to upload
        msg.what=7;
        msg.setData(b);
        handler.sendMessage(msg);
    }



    @Override
    public boolean handleMessage(Message msg)
    {
        // Messages are dropped once this thread is interrupted.
        if(!Thread.currentThread().isInterrupted())
        {
            // Any other what value is ignored.
            switch(msg.what)
            {
                case 7:
                    Bundle b = msg.getData();
                    String value = b.getString("value");
                    Logger.info("insert msg ==>>",value);
                    // The event is stored before the upload check, so an upload that happens now
                    // includes it.
                    EventStore.insertEvent(context,b.getString("action"),value);
                    uploadJsonLogs();
                    break;
                case 5:
                    uploadJsonLogs();
                    break;
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }
}
