/*
 * Captures 16-bit stereo audio at 48 kHz from the microphone on its own thread and writes it into
 * the shared static ring buffer that WaterMarkExtractor drains. The loop runs while the static
 * recording flag is true. It sets started after its first read, or on a failure, so that
 * startDetect can stop waiting. It clears running on exit, which stopDetect waits for. Samples are
 * also gathered into a level buffer whose loudness is posted to the handler as message 3. Read
 * failures and stalls post message 2 and switch off both recording and extraction.
 */
package cn.zalravan.shake;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class AudioRecorder implements Runnable {
	
	/**
	 * The recording thread checks this once per loop pass, so clearing it from another thread ends
	 * the loop after the current read.
	 */
	private static volatile boolean recording = false;
    public static boolean started = false;
	public static volatile boolean running = false; 
	
	private static short[] pcmBuffer = null;
	private static int bufferPos = 0;
    private static int bufferBlocks = 200;
    private static boolean fromStream = false;
    
    private static ProgressListener listener = null;
    
	private int sampleRate;
	private int channelConfig;
	Handler handler;
	long creationTime = 0;
	long lastTime = 0;
	InputStream inputStream = null;
	/**
	 * Holds 480000 samples, which is five seconds of 48 kHz stereo at 96000 samples per second.
	 * Once it is full, new samples overwrite the oldest. Reads and writes lock on this object.
	 */
	public static ShortRingBuffer ringBuffer = new ShortRingBuffer(4 * 120000);
	
	public AudioRecorder(Handler hndlr) {
		handler = hndlr;
		
        setSampleRate(48000);
        setChannelConfig(AudioFormat.CHANNEL_CONFIGURATION_STEREO);
        
        Calendar instance = Calendar.getInstance();
		creationTime = instance.getTimeInMillis();
		lastTime = instance.getTimeInMillis();
		
	}
	
	public static void setListener(ProgressListener pl)
	{
		// Holds 19200 samples, or 0.2 s of stereo audio, so a level is reported about five times a
		// second. Level collection in run only happens once this buffer exists.
		pcmBuffer = new short[bufferBlocks * 96];	
		listener = pl;
	}
	
	
	public static void setRecording(boolean flag){
		
		recording = flag;
		
	}
	
	private void reportLevel(short[] buffer, int size)
	{
		if (listener == null) return;
		
		int db = (int)computeDecibel(buffer, size);	
		// message 3: sound level
		Message msg = handler.obtainMessage(3, db);
    	handler.sendMessage(msg);
	}
	
	private double computeDecibel(short[] buffer, int size)
	{
		// Forcing zero to one avoids a division by zero; the loop then reads a single sample.
		if (size == 0) size = 1;
		
		int i = 0;
		double totalDb = 0;
		for(i = 0; i < size; i++)
		{
			totalDb += (double) buffer[i] * buffer[i] / size;			
		}
		// Takes the mean square over full scale, then 20*log10, clamped to 0..100. Example: every
		// sample at 1000 gives 1000000/32767 ≈ 30.5, log10 ≈ 1.485, about 29.7, reported as 29.
		// Silence gives log10(0), which is negative infinity and is clamped to 0.
		double db = 20 * Math.log10((totalDb / 32767.0)); 

		if (db < 0) db = 0;
		if (db > 100) db = 100; 
		return db;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}
	
	public int getChannelConfig() {
		return channelConfig;
	}

	public void setChannelConfig(int channelConfig) {
		this.channelConfig = channelConfig;
	}

	public int getAudioFormat() {
		return AudioFormat.ENCODING_PCM_16BIT;
	}
		
	
	@Override
	public void run() {
		// recorder stall limit in milliseconds
		int timeoutBytes = WaterMarkExtractor.timeoutBytes / 192;
		int elapsedTime = 0;
		
		running = true;
		
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
		
		int bufferSize = AudioRecord.getMinBufferSize(getSampleRate(),
                getChannelConfig(), getAudioFormat());

		
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 
        		getSampleRate(), getChannelConfig(), getAudioFormat(), bufferSize);
        
        // Caps each read request at 2048 samples; the same value sizes the read array.
        bufferSize = bufferSize > 1024 * 2 ? 1024 * 2 : bufferSize;
        short[] buffer = new short[bufferSize];
        System.out.println("bufferSize is " + bufferSize/ 2);     
        
		try {
			//Record from MIC
			audioRecord.startRecording();
		} catch (IllegalStateException e) {
			
            // The failure path still sets started so the wait loop in startDetect ends, and clears
            // running so stopDetect does not wait on this thread.
            Message msg = handler.obtainMessage(2, "Audio Record Fail");	        
        	handler.sendMessage(msg);
			
	        AudioRecorder.setRecording(false);
	        WaterMarkExtractor.setActive(false);
	        
	        started = true;
            running = false;
			e.printStackTrace();
			audioRecord.release();
			return;
		}	
		
		
		//Record from stream
		byte[] streamBuffer = new byte[4 * 1024];
		int bufferRead2 = 0;
		
		// Stream mode replaces microphone data with WAV data, but the microphone is still read,
		// and each read decides how many stream bytes are taken.
		if (fromStream)
		{
			try {
				// skip the 44-byte wav header
				bufferRead2 = inputStream.read(streamBuffer, 0, 44);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// In stream mode a read is at most 512 samples, so the matching 1024-byte stream read fits
		// in streamBuffer.
		bufferSize = (fromStream && bufferSize > 512) ? 512 : bufferSize;
				
		// Drops samples left from an earlier session before the first write.
		ringBuffer.reset();
		
		int bufferRead = 0;
		boolean start = true;

		synchronized (this) {

			while(recording){
				if (start)
				{
					start = false;		
					// The first 800 samples are read and discarded. Only after that read is
					// started set, which releases the wait in startDetect.
					Log.e("WaterMark", "First bufferRead = " + audioRecord.read(buffer, 0, 800));
			        started = true;
				}
				
				bufferRead = audioRecord.read(buffer, 0, bufferSize);				
				
				// A negative count is a read error and ends the loop at once. Zero means no data
				// yet, and the read is retried every 50 ms until the stall limit passes.
				if (bufferRead <= 0) {
					
                    if (bufferRead < 0)
                    {
			            Message msg = handler.obtainMessage(2, "Audio Record Fail");	        
			        	handler.sendMessage(msg);
						
				        setRecording(false);
				        WaterMarkExtractor.setActive(false);
				        
				        started = true;
			            running = false;
			            Log.e("WaterMark", "bufferRead2 = " + bufferRead);
                    	break;
                    }

					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					elapsedTime += 50;
					if (elapsedTime > timeoutBytes)
					{
			            Message msg = handler.obtainMessage(2, "Audio Record Fail");	        
			        	handler.sendMessage(msg);
						
				        setRecording(false);
				        WaterMarkExtractor.setActive(false);
				        
				        started = true;
			            running = false;
			            Log.e("WaterMark", "bufferRead3 = " + bufferRead);
						
						break;
					}
					
				} else {
					
					// Any successful read restarts the stall timer, so only consecutive empty
					// reads count toward the limit.
					elapsedTime = 0;
					
					// collect samples for the sound level report
					if (pcmBuffer != null)
					{
						// bufferPos is static and carries over between reads and sessions. A level
						// is reported each time the buffer fills exactly.
						for(int j = 0; j < bufferRead; j++)
						{
							pcmBuffer[bufferPos++] = buffer[j];
							if (bufferPos == pcmBuffer.length) 
							{
								bufferPos = 0;
								reportLevel(pcmBuffer, pcmBuffer.length);
							}
						}						
					}
					
					if(fromStream)
					{
						try {
							// Takes twice as many bytes as the microphone delivered samples, so
							// the stream is consumed at the microphone's rate.
							bufferRead2 = inputStream.read(streamBuffer, 0, bufferRead * 2);
						} catch (IOException e) {
							e.printStackTrace();
						}
													
						if (bufferRead2 > 0)
						{
							synchronized (ringBuffer) {	
								ringBuffer.writeBytes(streamBuffer, bufferRead2);
							}
						}
						else								
						{
				            // At end of stream, reports the buffered length in seconds at 96000
				            // samples per second; for example, 192000 samples gives 2.0. This
				            // stops the extractor, but recording stays set.
				            Message msg = handler.obtainMessage(2, "Last Time: " + (ringBuffer.getCount() / 96000.0));	        
				        	handler.sendMessage(msg);
							
					        WaterMarkExtractor.setActive(false);
					        break;
			        	
						}
						
					}
					else
					{				
					
						synchronized (ringBuffer) {	
							
							// Shares this lock with readBytes in the extractor thread.
							ringBuffer.writeShorts(buffer, bufferRead);
						}
					}
											
				}

				
			}	

		}
		
		// Reached when recording is cleared or a failure breaks the loop. The device is released
		// before running drops, so stopDetect returns only after the microphone is freed.
		audioRecord.stop();
        audioRecord.release();
        
        Log.i("WaterMark", "Exit from the recording thread");				
		
        running = false;
        
	}

}
