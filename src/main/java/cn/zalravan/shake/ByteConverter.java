/*
 * Converts one 16-bit value to and from its two bytes, in the platform's native byte order unless
 * an order is given. ShortRingBuffer uses both directions for its byte interface.
 */
package cn.zalravan.shake;

import java.nio.ByteOrder;

public class ByteConverter {
	
	private static ByteConverter instance = null;
	
	public static short bytesToShort(byte bytes[])
	{
		return bytesToShort(bytes, isBigEndian());
	}
	
	public static short bytesToShort(byte bytes[], boolean isBigEndian) {
		if (bytes == null)
			throw new IllegalArgumentException("bytearrayisnull!");
		if (bytes.length > 2)
			throw new IllegalArgumentException("bytearraysize>2!");
		short val = 0;
		// Example: {0x34, 0x12} gives 0x1234 little-endian and 0x3412 big-endian. One byte gives
		// that byte alone, and zero bytes give 0.
		if (isBigEndian) {
			for (int i = 0; i < bytes.length; i++)
				val = (short)((val << 8) | (bytes[i] & 0xff));
		}else {		
			for (int i = bytes.length-1; i >= 0; i--)
				val = (short)((val << 8) | (bytes[i] & 0xff));
		}
		return val;
	}

	public static boolean isBigEndian() {
		return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
	}

	public static byte[] shortToBytes(short val)
	{
		return shortToBytes(val, isBigEndian());	
	}
	
	public static byte[] shortToBytes(short val, boolean isBigEndian)
	{	
		byte bytes[] = new byte[2];
		// Big-endian puts the high byte first, so 0x1234 becomes {0x12, 0x34}; little-endian gives
		// {0x34, 0x12}.
		if (isBigEndian) {
			for (int i = bytes.length-1; i >= 0; i--) {
				bytes[i] = (byte)(val & 0xff);	
				val = (short)(val >> 8);
			}
		}else {
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte)(val & 0xff);	
				val = (short)(val >> 8);
			}
		}
		
		return bytes;
	}
		
}
