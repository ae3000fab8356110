/*
 * Sends multipart uploads by hand over HttpURLConnection while leaving every other request to
 * HurlStack. performRequest merges the headers, opens a POST connection, has writeBody stream the
 * text fields and then each file between boundary lines, and wraps the reply as an Apache
 * HttpResponse whose entity comes from entityFromConnection. The boundary comes from the request,
 * both for the Content-Type header and for the separators in the body.
 */
package com.zalvidor.mangoage.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HurlStack that writes a StringMultipartRequest as a multipart/form-data body (text fields, then
 * the files streamed from disk); every other request goes through the plain HurlStack.
 */
public class MultipartHurlStack extends HurlStack {

    private static final String LINE_END = "\r\n";

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        if (!(request instanceof StringMultipartRequest)) {
            return super.performRequest(request, additionalHeaders);
        }
        StringMultipartRequest multipartRequest = (StringMultipartRequest) request;
        HashMap<String, String> headers = new HashMap<String, String>();
        // Additional headers go in second, so they win on duplicate names.
        headers.putAll(request.getHeaders());
        headers.putAll(additionalHeaders);

        HttpURLConnection connection = createConnection(new URL(request.getUrl()));
        // One timeout serves both connecting and reading.
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        // POST is used whatever method the request names.
        connection.setRequestMethod("POST");
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        // setRequestProperty replaces any Content-Type copied from the header map, so the type
        // carrying the boundary wins.
        connection.setRequestProperty("Content-Type", multipartRequest.getBodyContentType());
        OutputStream output = connection.getOutputStream();
        try {
            writeBody(output, multipartRequest);
        } catch (IOException e) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
            connection.disconnect();
            throw e;
        }

        int responseCode = connection.getResponseCode();
        // HttpURLConnection gives -1 when the reply is not valid HTTP.
        if (responseCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        // The status line always says HTTP/1.1, whatever the server sent.
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));
        response.setEntity(entityFromConnection(connection));
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // The status line shows up under a null key and is skipped; only the first value of
            // each header is kept.
            if (header.getKey() != null) {
                response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
            }
        }
        return response;
    }

    /**
     * Each part is "--boundary", its headers, a blank line, the content, then CRLF. With boundary
     * b and field x=1 this writes --b, the disposition for name x, the text/plain type, a blank
     * line and 1, and after all parts --b--.
     */
    private static void writeBody(OutputStream output, StringMultipartRequest request) throws IOException {
        String boundary = request.getBoundary();
        DataOutputStream out = new DataOutputStream(output);
        Map<String, String> fields = request.getStringParams();
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                out.writeBytes("--" + boundary + LINE_END);
                // writeBytes keeps only the low byte of each char, so names go through UTF-8 to
                // survive non-ASCII text.
                out.write(("Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + LINE_END)
                        .getBytes("UTF-8"));
                out.writeBytes("Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                // A null value is sent as the text null.
                out.write(String.valueOf(field.getValue()).getBytes("UTF-8"));
                out.writeBytes(LINE_END);
            }
        }
        Map<String, File> files = request.getFiles();
        if (files != null) {
            for (Map.Entry<String, File> part : files.entrySet()) {
                File file = part.getValue();
                // The type is guessed from the file name's extension, with octet-stream when
                // nothing matches.
                String contentType = URLConnection.guessContentTypeFromName(file.getName());
                if (contentType == null) {
                    contentType = "application/octet-stream";
                }
                out.writeBytes("--" + boundary + LINE_END);
                out.write(("Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\""
                        + file.getName() + "\"" + LINE_END).getBytes("UTF-8"));
                out.writeBytes("Content-Type: " + contentType + LINE_END + LINE_END);
                // The file is streamed in 4 KB chunks, and the finally block closes it even when a
                // write fails.
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    in.close();
                }
                out.writeBytes(LINE_END);
            }
        }
        out.writeBytes("--" + boundary + "--" + LINE_END);
        out.flush();
        // Closing the wrapper also closes the connection's output stream.
        out.close();
    }

    private static BasicHttpEntity entityFromConnection(HttpURLConnection connection) {
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        } catch (IOException ioe) {
            // getInputStream throws for error statuses such as 404, and the error stream then
            // holds the body.
            inputStream = connection.getErrorStream();
        }
        entity.setContent(inputStream);
        // -1 when the server sent no length.
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        return entity;
    }
}
