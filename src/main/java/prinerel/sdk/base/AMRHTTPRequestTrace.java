/*
 * Times one HTTP request from construction until the first endWithError or endWithStatusCode call.
 * It then reports the request once to PrineRelEventManager, with URL, method, start time and
 * duration in seconds, status and payload sizes. Later end calls do nothing. Payload sizes set
 * after the end are not reported.
 */
package prinerel.sdk.base;

public class AMRHTTPRequestTrace
{
    private final long startTimeMs;
    private final String url;
    private final String method;
    /**
     * Stays -1 when the setter is never called, and -1 is reported as it is.
     */
    private long requestPayloadSize = -1;
    private long responsePayloadSize = -1;
    /**
     * Set by the first end call so that the request is reported only once.
     */
    private boolean ended = false;

    /**
     * A null message still yields a non-null Exception for the report.
     */
    public void endWithError(String errorMessage) {
        endWithError(errorMessage == null ? new Exception() : new Exception(errorMessage));
    }

    public AMRHTTPRequestTrace(String url, String method) {
        this.url = url;
        this.method = method;
        this.startTimeMs = System.currentTimeMillis();
    }

    /**
     * Reports status 0 together with the exception. Example: a start at 1,000 ms and an end at
     * 3,500 ms report 1.0 as the start and 2.5 as the duration.
     */
    public void endWithError(Exception ex) {
        if (ended) {
            return;
        }

        ended = true;

        long endTimeMs = System.currentTimeMillis();
        PrineRelEventManager.getInstance().trackHTTPRequest(url,
                                                method,
                                                startTimeMs / 1000.0,
                                                (endTimeMs - startTimeMs) / 1000.0,
                                                0,
                                                requestPayloadSize,
                                                responsePayloadSize,
                                                ex);
    }

    /**
     * Reports the given status with a null exception.
     */
    public void endWithStatusCode(int statusCode) {
        if (ended) {
            return;
        }

        ended = true;

        long endTimeMs = System.currentTimeMillis();
        PrineRelEventManager.getInstance().trackHTTPRequest(url,
                                                method,
                                                startTimeMs / 1000.0,
                                                (endTimeMs - startTimeMs) / 1000.0,
                                                statusCode,
                                                requestPayloadSize,
                                                responsePayloadSize,
                                                null);
    }

    public void setRequestPayloadSize(long requestPayloadSize) {
        this.requestPayloadSize = requestPayloadSize;
    }

    public void setResponsePayloadSize(long responsePayloadSize) {
        this.responsePayloadSize = responsePayloadSize;
    }

}
