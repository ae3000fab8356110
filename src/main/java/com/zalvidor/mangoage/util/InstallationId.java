/*
 * Keeps a per-installation identifier: a random UUID is written once to a file named INSTALLATION
 * in the app's files directory, then read back and cached in a static field for later calls.
 */
package com.zalvidor.mangoage.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
    private static String cachedId = null;

    private static String readFile(File file) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        byte[] bArr = new byte[(int) randomAccessFile.length()];
        randomAccessFile.readFully(bArr);
        randomAccessFile.close();
        // The bytes are decoded with the platform default charset, the same charset getBytes()
        // uses when the file is written.
        return new String(bArr);
    }

    /**
     * Synchronized so that concurrent first calls cannot both create the file; any failure is
     * rethrown unchecked and leaves the cache null, so the next call tries again.
     */
    public static synchronized String getInstallationId(Context context) {
        if (cachedId == null) {
            File file = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!file.exists()) {
                    writeInstallationId(file);
                }
                cachedId = readFile(file);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }

    private static void writeInstallationId(File file) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        fileOutputStream.write(UUID.randomUUID().toString().getBytes());
        fileOutputStream.close();
    }
}
