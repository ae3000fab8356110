/*
 * Runs on its own thread, pulling audio from AudioRecorder's shared ring buffer in 4096-byte
 * blocks of 1024 stereo 16-bit frames and passing each block to the native extractor. A returned
 * mark is posted to the handler as message 1, with its bytes as an ISO-8859-1 string and a
 * timestamp from the block count. If a timeout is set, exceeding it ends the session with message
 * 2. The loop lasts while the static active flag is true; afterwards the optional capture file is
 * closed and running is cleared for stopDetect.
 */
package cn.zalravan.shake;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.zalravan.libwmdec.WaterMarkJni;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class WaterMarkExtractor implements Runnable {
	private static volatile boolean active = false;
	public static volatile boolean running = false;
	
	public static volatile boolean saveToFile = false;
	private File outputFile;
	
	/**
	 * Zero disables the timeout check.
	 */
	public static int timeoutBytes = 0;
	private static int elapsedBytes = 0;
	
	long startTime = 0;
	long endTime = 0;
	
	final int blockSize = 1024;
	final int bytesPerSample = 2;
	final int headerSize = 44;
	static int markCount = 0;
	public static int hitCount = 0;
	public static int multiplier = 1;
	
	/**
	 * Two bytes per sample times two channels for 1024 frames gives 4096 bytes per block.
	 */
	int bufferSize = blockSize * bytesPerSample * 2;
	byte[] buffer = new byte[bufferSize];
	private WaterMarkJni jni;
	int blockIndex = 0;
	Handler handler;
	
	public WaterMarkExtractor(Handler hndlr, WaterMarkJni j) 
	{
		handler = hndlr;
		jni = j;
	}
	
	public static void setTimeoutSeconds(int seconds)
	{
		// 48 kHz, 2 channels, 2 bytes per sample
		timeoutBytes = 48000 * seconds * 2 * 2;
		// Restarts the count, so the new limit applies from now.
		elapsedBytes = 0;
	}
	
	public static void setActive(boolean flag)
	{
		active = flag;		
	}
	
	public void setOutputFile(File f)
	{
		saveToFile = true;
		outputFile = f;
	}
	
	@Override
	public void run() {
		running = true;
		
		elapsedBytes = 0;
		
		BufferedOutputStream bos = null;
		DataOutputStream dos = null;
		if (saveToFile && outputFile != null)
		{
			// Any earlier file of the same name is replaced. If creation fails, nothing is saved.
			if (outputFile.exists()) outputFile.delete();
			
			try {
				outputFile.createNewFile();
				bos = new BufferedOutputStream(new FileOutputStream(outputFile));
				dos = new DataOutputStream(bos);
		    } catch (IOException e) {
		        bos = null;
		    }
		}		
		synchronized (this) {
			
			while(active)
			{
				int bytesLeft = bufferSize;
				int offset = 0;
				int bufferRead = 0;							
						
				// Fills the whole block before extracting, sleeping 1 ms whenever the ring buffer
				// is empty. The offset lets each read continue where the last one stopped.
				while (bytesLeft != 0) {																
					
					synchronized (AudioRecorder.ringBuffer) {	
						
						bufferRead = AudioRecorder.ringBuffer.readBytes(buffer, offset, bufferSize - offset);						
					}
					
					// Clearing active mid-fill leaves a partial block, and only the bytes actually
					// read are passed to wmExtract.
					if (!active) break;					
										
					if (bufferRead == 0) {
						try {
							Thread.sleep(1);

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						continue;
					}
					bytesLeft -= bufferRead;
					offset += bufferRead;							
				}
					
				byte[] mark = jni.wmExtract(buffer, bufferSize - bytesLeft, bytesPerSample);					
				if (mark!= null) {
						
				
					int mark_len = mark.length;
					Log.i("", "mark_len = " + mark_len);
					for(int i = 0; i < mark_len; i++)
					{
						System.out.printf("%02X  ", mark[i]);
					}
					System.out.printf("\n");
						
					// position of the current block in the stream, at 48000 samples per second
					int hour = (int)(blockIndex * (double) blockSize / (3600.0 * 48000.0));
					int minute = (int)((blockIndex * blockSize - hour * 3600 * 48000) / (60 * 48000.0));
					float second = (float)((blockIndex * blockSize - hour * 3600 * 48000 - minute * 60 * 48000) / 48000.0);
					// Example: blockIndex 3000 is 3072000 frames, or 64 s, giving 00:01:04.
					String time = String.format("%02d:%02d:%02d", hour, minute, (int)second);
					String markStr = null;
	                
	                try {
						// ISO-8859-1 keeps one character per byte, so ResultHandler can recover
						// the exact bytes.
						markStr = new String(mark, "ISO-8859-1");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					// message 1: watermark found
                    Message msg = handler.obtainMessage(1, markStr);
                    
					Bundle bundle = new Bundle();										
					bundle.putString("Time", time);
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

				// Incremented after extraction, so a mark's timestamp is the start of the block
				// that held it.
				blockIndex++;
										
						
				try {	
					if (saveToFile && dos != null)
					{
						dos.write(buffer);
					}
					
				} catch (IOException e) {
					// A write error on the capture file is thrown as an IllegalStateException,
					// which ends the thread.
					throw new IllegalStateException("dataOutputStreamInstance.writeShort(curVal)");
				}	
					
				if (timeoutBytes > 0)
				{
					// Counts only bytes actually read. The message reports whole seconds at 192000
					// bytes per second, so 1921024 bytes shows as 10 s.
					elapsedBytes += bufferSize - bytesLeft;
					
					if (timeoutBytes < elapsedBytes)
					{
						// message 2: error
	                    Message msg = handler.obtainMessage(2, "TimeOut: " + (elapsedBytes / 192000) + " s");
	                    
	                	handler.sendMessage(msg);
						
	                	// Ends this loop; the error message also makes ResultHandler call
	                	// stopDetect.
	                	setActive(false);
						elapsedBytes = 0;
					}
				}
			}
				
		}
		
		if (saveToFile && bos != null)
		{
			try {
				
				bos.close();	
			} catch (IOException e) {
				throw new IllegalStateException("Cannot close buffered writer.");
			}
		}
        System.out.println("Exit from the recognize thread");				
		
        // stopDetect waits for this flag before clearing the native decoder.
        running = false;
	}
		

}
