/*
 * Encrypts a byte array with an RSA public key given as an encoded string, which KeyDecoder.decode
 * turns into X.509 key bytes. The input is split into consecutive blocks, each block is encrypted
 * on its own with PKCS#1 v1.5 padding, and the ciphertext blocks are joined in order.
 */
package com.zalvidor.mangoage.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {
    public static byte[] encryptWithPublicKey(byte[] bArr, String str) throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(KeyDecoder.decode(str));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey generatePublic = keyFactory.generatePublic(x509EncodedKeySpec);
        // PKCS#1 v1.5 padding, whose 11 bytes leave the 53-byte blocks below for a 512-bit key
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm() + "/ECB/PKCS1Padding");
        Logger.debug("gson", "RSAUitls--->" + keyFactory.getAlgorithm());
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, generatePublic);
        int length = bArr.length;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // encrypt the input in blocks of at most 53 bytes
        for (int i = 0; length - (i * 53) > 0; i++) {
            byte[] doFinal = length - (i * 53) > 53 ? cipher.doFinal(bArr, i * 53, 53) : cipher.doFinal(bArr, i * 53, length - (i * 53));
            byteArrayOutputStream.write(doFinal, 0, doFinal.length);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        return byteArray;
    }
}
