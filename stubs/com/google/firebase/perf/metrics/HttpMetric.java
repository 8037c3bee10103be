// Stand-in for Firebase Performance's HttpMetric (firebase-perf; not served by the registry):
// records the values and the start/stop times locally; nothing is uploaded.
package com.google.firebase.perf.metrics;

public class HttpMetric {
    private final String url;
    private final String httpMethod;
    private long requestPayloadSize;
    private long responsePayloadSize;
    private int httpResponseCode;
    private String responseContentType;
    private long startNanos = -1;
    private long stopNanos = -1;

    public HttpMetric(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public String getUrl() { return url; }

    public String getHttpMethod() { return httpMethod; }

    public long getRequestPayloadSize() { return requestPayloadSize; }

    public void setRequestPayloadSize(long bytes) { requestPayloadSize = bytes; }

    public long getResponsePayloadSize() { return responsePayloadSize; }

    public void setResponsePayloadSize(long bytes) { responsePayloadSize = bytes; }

    public int getHttpResponseCode() { return httpResponseCode; }

    public void setHttpResponseCode(int code) { httpResponseCode = code; }

    public String getResponseContentType() { return responseContentType; }

    public void setResponseContentType(String contentType) { responseContentType = contentType; }

    public void start() { startNanos = System.nanoTime(); }

    public void stop() { if (startNanos >= 0 && stopNanos < 0) stopNanos = System.nanoTime(); }

    /** Elapsed time between start and stop in microseconds, or -1 when not both were called. */
    public long getDurationMicros() {
        return startNanos >= 0 && stopNanos >= 0 ? (stopNanos - startNanos) / 1000 : -1;
    }
}
