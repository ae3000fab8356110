/*
 * Turns the worker threads' messages into listener calls on the looper thread that created the
 * decoder. Code 1 is a found watermark with a "Time" bundle entry, code 2 is an error text, and
 * code 3 is a sound level.
 */
package cn.zalravan.shake;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;

/**
 * Handler for our results.
 */
class ResultHandler extends Handler {
    final WaterMarkDecoder owner;
    
    ResultHandler(WaterMarkDecoder wmd) {
        owner = wmd;
    }

    @Override  
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // watermark found
                owner.lastMark = null;
        		
        		try {
					// ISO-8859-1 maps each character back to one byte, so the bytes the extractor
					// encoded come back unchanged.
					owner.lastMark = (("" + msg.obj).getBytes("ISO-8859-1"));
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				if (owner.lastMark != null)
				{
					String time = msg.getData().getString("Time");
					
					if (owner.logPath != null)
					{
				        int value = WaterMarkDecoder.bytesToInt(owner.lastMark);
				        // Example: mark {0x34, 0x12} gives value 0x1234 and the line "1234
				        // 00:01:04". Marks longer than four bytes print eight hex digits.
				        String tmp = owner.lastMark.length > 4 ? String.format("%08X  ", value) : String.format("%04X  ", value);
				        
				    	String str = tmp  + time + "\r\n";
				        owner.writeLog(str);
					}
					
		            if (owner.resultListener != null)
		            {
		            	owner.resultListener.onResult(owner.lastMark, time);
		            }
				}
                
                break;

            case 2: // error
            	
                // Stops detection before notifying, which blocks this thread until both worker
                // threads have exited. The null data argument marks the callback as an error.
                owner.stopDetect();

    			if (owner.resultListener != null)
				{
    				owner.resultListener.onResult(null, "" + msg.obj);
				}
                
            	break;
            	
                
            case 3: // sound level
            	
            	// The level arrives as a boxed int and is parsed back from its text.
            	int value = Integer.valueOf("" + msg.obj);
            	
            	if (owner.progressListener != null)
            	{
            		owner.progressListener.onProgress(value);
            	}
            	
            	break;

            default:
                super.handleMessage(msg);
        }
    }
};
