/*
 * Generic callback that receives either a typed result or an error message with its exception.
 */
package prinerel.sdk.aasads.core;

public interface AASResponseListener<T> {
    void onResponse(T response);

    void onError(String error, Exception e);
}
