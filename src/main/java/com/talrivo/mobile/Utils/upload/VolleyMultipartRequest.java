/*
 * Builds a multipart/form-data body from the file parts a subclass returns and passes the server's
 * NetworkResponse back unchanged. The boundary is fixed once per request object, so the
 * Content-Type header from getBodyContentType and the delimiters written by getBody always match.
 * After the reply, parseNetworkResponse attaches a cache entry and deliverResponse hands the
 * response to the listener given to the constructor.
 */
package com.talrivo.mobile.Utils.upload;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends the parts from getByteData as a multipart/form-data body and hands back the raw response.
 */
public abstract class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    /**
     * Set once when the object is created, for example boundary12345 if the clock reads 12345 ms;
     * the header and every delimiter read this same field.
     */
    private final String boundary = "boundary" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * File parts by form field name.
     */
    protected abstract Map<String, DataPart> getByteData() throws AuthFailureError;

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Parts are written in the map's iteration order. An empty map yields a body holding
            // only the closing delimiter, and a null map throws NullPointerException here.
            for (Map.Entry<String, DataPart> entry : getByteData().entrySet()) {
                DataPart part = entry.getValue();
                write(out, TWO_HYPHENS + boundary + LINE_END);
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + part.getFileName() + "\"" + LINE_END);
                // Two line ends close the part headers, because the blank line is what separates
                // them from the raw content bytes.
                write(out, "Content-Type: " + part.getType() + LINE_END + LINE_END);
                out.write(part.getContent());
                write(out, LINE_END);
            }
            // The closing delimiter has two hyphens on both sides, for example --boundary12345--.
            write(out, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            // getBody may throw only AuthFailureError, so the checked IOException from the stream
            // is wrapped in it.
            throw new AuthFailureError("Cannot build the multipart body", e);
        }
        return out.toByteArray();
    }

    /**
     * Header text is encoded as UTF-8, while file content bypasses this helper and is written as
     * raw bytes.
     */
    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The cache entry comes from the response headers, so Volley's caching follows what the
        // server sends.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /**
     * One file of the body: its name, bytes and MIME type.
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
