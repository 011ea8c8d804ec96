/*
 * Deprecated callback that reports success, or failure with an error message.
 */
package com.obsalio.callbacks;

@Deprecated
public interface NMInitSessionListener
{

    void onSuccess();

    void onFailure(String error);

}
