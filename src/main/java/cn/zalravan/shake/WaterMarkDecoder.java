/*
 * Runs one watermark detection session at a time. startDetect prepares the native decoder and
 * starts two threads: a recorder that fills AudioRecorder's shared ring buffer and an extractor
 * that drains it into the native extractor. It then blocks until recording has begun. Findings,
 * errors and levels come back asynchronously through ResultHandler to the registered listeners.
 * stopDetect clears both threads' flags, waits for both to exit and clears native state. Thread,
 * session and busy state are static, so they span all instances.
 */
package cn.zalravan.shake;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import cn.zalravan.libwmdec.WaterMarkJni;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class WaterMarkDecoder {
	
	/**
	 * Holds the last watermark bytes; ResultHandler writes it and each session start clears it.
	 */
	static byte[] lastMark = null;
	
	private static AudioRecorder recorder = null;
	private static WaterMarkExtractor extractor = null;
	
	private static Thread recordThread = null;
	private static Thread extractThread = null;
	
	private static boolean busy = false;
	private static boolean enabled = true;
	private static boolean saveVoice = false;
	public static long sessionIndex = 0;
	private static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	
	static String logPath = null;
	private static String saveDir = null;
	private static String voiceFilePath = null;
	
	private static WaterMarkJni jni = new WaterMarkJni();
	long recordStart = 0;
    long recordEnd = 0;
	
    RecognitionListener resultListener = null;
    ProgressListener progressListener = null;
    
    /**
     * Little-endian: byte i supplies bits 8i to 8i+7, so {0x34, 0x12} gives 0x1234.
     */
    public static int bytesToInt(byte bytes[]) {			
		int val = 0;
		
		for (int i = 0; i < bytes.length; i++) {
			val += (bytes[i] & 0xff) << (i * 8);
		}
		
		return val;
	}
	
    /**
     * Messages for Handler
     */
    public Handler handler = new ResultHandler(this);    
	
    public WaterMarkDecoder() {
    }

	//主动监测分为两步，先调用 startDetect() 开始监测
	//异步函数，真正的水印结果，在 RecognitionListener 实例的 onResult() 回调函数中返回	
	public int startDetect()
	{
		int ret = 0;
		
		// The instance lock serializes this with stopDetect on the same object, while the busy
		// flag is static.
		synchronized (this) {
			
			//正在监测中，返回错误码 -1，请稍后再试
			if (busy) return -1;
			
			busy = true;
			
			lastMark = null;
			
			if(!jni.wmSetRatio(1.0f, 2))
			{
				//wmSetRatio 失败，返回错误码 -2
				ret = -2;
				busy = false;
			}
			else
			{
				// Each session gets fresh recorder and extractor objects bound to this decoder's
				// handler.
				recorder = new AudioRecorder(handler);
				
				AudioRecorder.setRecording(true);
				
				recordThread = new Thread(recorder);
		        
		        extractor = new WaterMarkExtractor(handler, jni);
		        
		        extractor.setActive(true);
				
		        if (saveVoice)
		        {
			        // File names carry the session index in four hex digits; for example, index 26
			        // gives wm001A.pcm.
			        voiceFilePath = String.format(saveDir + "/wm%04X.pcm", sessionIndex);
			        extractor.setOutputFile(new File(voiceFilePath));
			        Log.d("WaterMark ", "SaveVoiceFile: " + voiceFilePath);
		        }
		        
		        extractThread = new Thread(extractor);
		        
		        recordThread.start();
		        // Cleared after the thread starts. The recorder sets it again after its first read
		        // or on a start failure, which ends the wait below.
		        AudioRecorder.started = false;
				
                // Reset the data in the ring buffer
				AudioRecorder.ringBuffer.reset();		        
		        extractThread.start();
		        		        
		        // Wait until audio recording has started
		        while (true)
		        {	
					try {
						Thread.sleep(50);
						
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					if (AudioRecorder.started) break;					
		        }
		        
		        writeLog("\r\n");
		        writeLog("idx = " + sessionIndex + "\r\n");
		        writeLog("================\r\n");
		
				// Incremented after the header is logged, so the header shows the same index used
				// in this session's file name.
				sessionIndex++;
				
			}
		}
		
		return ret;
	}

	
	public void setTimeoutSeconds(int time)
	{
		// Sets WaterMarkExtractor's static timeout. The recorder reads it only when its thread
		// starts, so a value set after startDetect may come too late for the recorder's stall
		// limit.
		extractor.setTimeoutSeconds(time);
	}
	
	public void setResultListener(RecognitionListener listener)
	{
		resultListener = listener;		
	}
	
	public void setProgressListener(ProgressListener listener)
	{
		progressListener = listener;		
		// Also allocates the recorder's level buffer, which level reports need.
		AudioRecorder.setListener(listener);
	}

	
	public synchronized void writeLog(String log)
	{
		// Does nothing when no log path is set. Otherwise it opens the file in append mode as GBK
		// text, writes, and closes it on each call.
		if (logPath == null) return;
        BufferedWriter bw = null;
		
    	try
        {
    		bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(logPath), true), "GBK"));
    		bw.write(log);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
        	if (bw != null)
        	{
            	try
                {
            		bw.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    bw = null;
                }
            }
        }
	}
	
    //主动监测分为两步，再调用 stopDetect() 停止监测
	public void stopDetect()
	{
		synchronized (this) {
			
			if (recorder != null)
			{
				// Clearing both flags lets each loop finish its current pass. The waits below then
				// poll every millisecond until both threads clear running.
				AudioRecorder.setRecording(false);
			}
			
			if (extractor != null)
			{
				WaterMarkExtractor.setActive(false);
			}
			
			while (WaterMarkExtractor.running)
			{
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}			
			
			while (AudioRecorder.running)
			{
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}			
			
			// Native state is cleared only after both threads have stopped, so no extraction call
			// is still running.
			jni.wmDecClear();
			busy = false;
		}
	}


}
