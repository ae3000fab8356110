/*
 * Decodes a Base64 key string into bytes.
 */
package com.zalvidor.mangoage.util;

import android.util.Base64;

/**
 * 把密钥的文本形式（Base64）还原成字节
 */
public class KeyDecoder {

    public static byte[] decode(String key) {
        return Base64.decode(key, Base64.DEFAULT);
    }
}
