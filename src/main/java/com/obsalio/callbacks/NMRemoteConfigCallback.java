/*
 * Turns a Kotlin coroutine continuation into two Java callbacks: subclasses implement
 * onRemoteConfigFetched and onRemoteConfigError, and resumeWith passes the raw Result object to
 * one of them.
 */
package com.obsalio.callbacks;

import com.obsalio.RemoteConfigEntry;

import java.util.HashMap;

import l9.ResultUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class NMRemoteConfigCallback implements Continuation<HashMap<String, RemoteConfigEntry>> {
    public abstract void onRemoteConfigFetched(HashMap<String, RemoteConfigEntry> remoteConfigParams);

    public abstract void onRemoteConfigError(String errorMessage);

    @Override
    public CoroutineContext getContext() {
        // The empty context adds no dispatcher, so the callbacks run on whatever thread resumes
        // the continuation.
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        if (ResultUtils.isSuccess(result)) {
            onRemoteConfigFetched((HashMap<String, RemoteConfigEntry>) (ResultUtils.isFailure(result) ? null : result));
        } else {
            // String.valueOf turns a null exception into the text "null".
            onRemoteConfigError(String.valueOf(ResultUtils.getException(result)));
        }
    }
}
