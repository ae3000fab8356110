// Stand-in for cn.zalravan.libwmdec.WaterMarkJni, the device-side native audio-watermark decoder
// (a JNI library that no registry serves). It loads no native code and recognises no watermark.
package cn.zalravan.libwmdec;

public class WaterMarkJni {

    /** Accepts the ratio, so detection starts and records as usual. */
    public boolean wmSetRatio(float ratio, int mode) {
        return true;
    }

    /** Finds no mark in any block. */
    public byte[] wmExtract(byte[] data, int length, int bytesPerSample) {
        return null;
    }

    public void wmDecClear() {
    }
}
