package cn.zalravan.shake;

/**
 * Called from ResultHandler, on the thread of the decoder's handler.
 */
public interface RecognitionListener {
	//data 为 null 表示发生错误，print 为错误信息
	//data 不为 null，表示找到水印，print 为水印出现的时间
	void onResult(byte[] data, String print);		
}
