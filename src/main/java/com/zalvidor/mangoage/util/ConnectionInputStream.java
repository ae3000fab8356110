/*
 * Wraps an HTTP response stream so that every read passes straight through to it, and closing the
 * wrapper also disconnects the HttpURLConnection that produced it.
 */
package com.zalvidor.mangoage.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class ConnectionInputStream extends InputStream {
    private HttpURLConnection connection;
    private int contentLength;
    private InputStream stream;

    public ConnectionInputStream(InputStream inputStream, HttpURLConnection httpURLConnection) {
        this.stream = inputStream;
        this.connection = httpURLConnection;
        // Read once at construction; getContentLength() gives -1 when the response declares no
        // length.
        this.contentLength = httpURLConnection.getContentLength();
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        return this.stream.read();
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr) throws IOException {
        return this.stream.read(bArr);
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr, int i, int i2) throws IOException {
        return this.stream.read(bArr, i, i2);
    }

    @Override // java.io.InputStream
    public void close() throws IOException {
        this.stream.close();
        // Disconnect runs only after the stream has closed without throwing; an IOException from
        // close() skips it.
        this.connection.disconnect();
    }
}
