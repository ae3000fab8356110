/*
 * A fixed-size circular buffer of 16-bit samples: the recorder thread fills it and the extractor
 * thread drains it, and callers lock on the instance around each call. Writes and reads advance
 * their index before touching a slot, so reads return samples in write order. Once full, writes
 * drop the oldest samples by moving the read index up.
 */
package cn.zalravan.shake;

public class ShortRingBuffer {

	
	public volatile boolean ready = false;
	public volatile int writeIndex = 0;
	public volatile int readIndex = 0;
	public volatile short buffer[] = null;
	private volatile int capacity = 0;
	private volatile int count = 0;
	
	public ShortRingBuffer(int size) {
		capacity = size;	
		buffer = new short[capacity];
		writeIndex = 0;
		readIndex = 0;
		ready = false;
	}
	
	private int advanceWriteIndex()
	{
		// Wraps to slot 0, so the first sample after a reset lands in slot 1.
		if (++writeIndex >= capacity) writeIndex = 0;
		return writeIndex;		
	}

	private int advanceReadIndex()
	{
		if (++readIndex >= capacity) readIndex = 0;
		return readIndex;		
	}
	
	public int getCount()
	{
		return count;		
	}
	
	public int writeBytes(byte[] bytes, int len)
	{
		byte[] buf = new byte[2];
		// An odd trailing byte is ignored.
		int count = len / 2;
		
		for(int i = 0; i < count; i++)
		{
			buf[0] = bytes[i * 2];
			buf[1] = bytes[i * 2 + 1];
			// Bytes are paired in native order, matching the conversion in readBytes.
			buffer[advanceWriteIndex()] = ByteConverter.bytesToShort(buf);
			this.count++;
			if (this.count > capacity) this.count = capacity;			
		}
		// when full, the oldest data is overwritten
		if (this.count == capacity) readIndex = writeIndex;
		return count > capacity ? capacity : count * 2;
	}
	
	public int readBytes(byte[] bytes, int begin, int len)
	{
		int i;
		byte[] buf = new byte[2];
		int count = len / 2;
		
		for(i = 0; i < count; i++)
		{
			// Stops early when the buffer is empty; the return value is the number of bytes
			// actually copied, always even.
			if (this.count == 0) break;
			
			buf = ByteConverter.shortToBytes(buffer[advanceReadIndex()]);
			bytes[i * 2 + begin] = buf[0];
			bytes[i * 2 + begin + 1] = buf[1];
			this.count--;
			if (this.count < 0) this.count = 0;			
		}
		return i * 2;
	}
	
	public int writeShorts(short[] buf, int len)
	{
		for(int i = 0; i < len; i++)
		{
			buffer[advanceWriteIndex()] = buf[i];			
			this.count++;
			if (this.count > capacity) this.count = capacity;			
		}
		// when full, the oldest data is overwritten
		if (this.count == capacity) readIndex = writeIndex;
		return len > capacity ? capacity : len;
	}
	
	public void reset()
	{
		this.count = 0;
		this.writeIndex = 0;
		this.readIndex = 0;
		this.ready = false;		
	}
}
