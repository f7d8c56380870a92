package com.renvivel.utility;

/**
 * {@link com.pf.common.utility.HttpRequest} with the URL-building names the app's screens use.
 */
public class HttpRequest extends com.pf.common.utility.HttpRequest {

    public HttpRequest(String url) {
        super(url);
    }

    public <T> void addParameter(String name, T value) {
        addParam(name, value);
    }

    public String buildUrl() {
        return buildRequestUrl();
    }

    public String build() {
        return buildRequestUrl();
    }

    /**
     * Adds the file's bytes as a multipart form part; a file that cannot be read is left out.
     */
    public void addFile(String name, String contentType, String fileName, java.io.File file) {
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            com.pf.common.io.IO.copy(in, out);
            addFormFile(name, out.toByteArray(), contentType, fileName);
        } catch (java.io.IOException e) {
            com.pf.common.utility.Log.w("HttpRequest", "addFile ", file, e);
        }
    }
}
