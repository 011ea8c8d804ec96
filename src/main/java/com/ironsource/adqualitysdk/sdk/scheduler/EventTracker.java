package com.ironsource.adqualitysdk.sdk.scheduler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewConfiguration;

import java.util.HashMap;

/**
 * Thin facade over a {@link KeyValueStore} that adds:
 * <ul>
 *   <li>Asynchronous put/fetch variants that run on a dedicated single background thread.</li>
 *   <li>Timestamped puts (stores a companion {@code key + suffix} entry).</li>
 *   <li>Callback variants with completion signals.</li>
 * </ul>
 *
 * <h3>Threading</h3>
 * All asynchronous methods post work to a lazily-created {@link HandlerThread} that is
 * shared among all {@code EventTracker} instances. Callbacks are handed to
 * {@link TaskExecutor}.
 *
 * <h3>Timestamp convention</h3>
 * {@code putWithTimestamp("k", "v")} writes two entries:
 * <ol>
 *   <li>{@code "k" -> "v"}</li>
 *   <li>{@code "k<suffix>" -> current time string}</li>
 * </ol>
 */
public class EventTracker {

    /** Cached single-thread {@link Handler} shared by all {@code EventTracker} instances. */
    private static Handler workerHandler;

    /** Key used by {@link #decode(String, int)}. */
    private static long cipherKey = 6080386998049583536L;

    /** Underlying synchronous store. */
    private KeyValueStore store;

    /**
     * Callback for simple done notifications (e.g. after an async put completes).
     */
    public interface DoneCallback {
        void onDone();
    }

    /**
     * Callback for asynchronous value retrieval.
     */
    public interface ValueCallback {
        void onValue(String value);
    }

    /**
     * Creates a new event tracker backed by a {@link KeyValueStore} built from the given parameters.
     *
     * @param context the {@link Context}.
     * @param prefsName passed to the store.
     * @param suffix passed to the store.
     */

    public EventTracker(Context context, String prefsName, String suffix) {
        this.store = new KeyValueStore(context, prefsName, suffix);
    }

    /**
     * Asynchronously stores a key-value pair.
     *
     * @param key   the storage key.
     * @param value the string to store.
     */
    public final void putValue(final String key, final String value) {
        putValueAsync(key, value, null);
    }

    /**
     * Asynchronously stores a key-value pair and then invokes a callback.
     *
     * @param key      the storage key.
     * @param value    the string to store.
     * @param callback invoked after the put completes; may be {@code null}.
     */
    public final void putValueAsync(final String key, final String value, final DoneCallback callback) {
        getWorkerHandler().post(new Task2() {
            @Override
            public final void runTask() {
                EventTracker.this.storeValue(key, value);
                EventTracker.notifyDone(EventTracker.this, callback);
            }
        });
    }

    /**
     * Asynchronously fetches a value by key and delivers the result via the given
     * {@link ValueCallback}.
     *
     * @param key      the storage key.
     * @param callback receives the value string (may be {@code null}).
     */
    public final void fetchAsync(final String key, final ValueCallback callback) {
        getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                final String value = EventTracker.this.getValue(key);
                TaskExecutor.executeNow(new Runnable() {
                        @Override
                        public void run() {
                            callback.onValue(value);
                        }
                    });
            }
        });
    }

    /**
     * Synchronous put with a timestamp companion entry.
     */
    public final void putWithTimestamp(String key, String value) {
        storeValue(key, value);
        // Store the current time alongside the value.
        storeValue(buildKey(key), Long.toString(TimeProvider.now()));
    }

    /**
     * Asynchronous put with a timestamp companion entry and an optional done callback.
     */
    public final void storeValueAsync(final String key, final String value, final DoneCallback callback) {
        getWorkerHandler().post(new Task2() {
            @Override
            public final void runTask() {
                putWithTimestamp(key, value);
                notifyDone(EventTracker.this, callback);
            }
        });
    }

    public final HashMap<String, String> getValues(String key, int limit) {
        return store.getValues(key, limit);
    }

    /**
     * Returns the stored integer for {@code key}.
     */

    public final int getIntValue(String key) {
        return store.getIntValue(key);
    }

    /**
     * Synchronous put.
     */
    public final void storeValue(String key, String value) {
        store.putValue(key, value);
    }

    /**
     * Removes the entry for {@code key}.
     */
    public final void remove(String key) {
        store.remove(key);
    }

    /**
     * Synchronous, blocking value retrieval.
     */

    public final String getValue(String key) {
        return store.getValue(key);
    }

    /**
     * Lazily creates (and caches) a {@link HandlerThread}-backed {@link Handler}.
     * Thread-safe via class-level lock.
     *
     * @return the single background handler.
     */
    public static Handler getWorkerHandler() {
        synchronized (EventTracker.class) {
            if (workerHandler == null) {
                HandlerThread ht = new HandlerThread(decode("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern());
                ht.start();
                workerHandler = new Handler(ht.getLooper());
            }
            return workerHandler;
        }
    }

    /**
     * Builds the companion timestamp key by appending a decoded suffix.
     */
    private static String buildKey(String key) {
        return new StringBuilder().append(key).append(decode("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern()).toString();
    }

    /**
     * Decodes an obfuscated string; the first four decoded chars are a header and are dropped.
     */
    private static String decode(String s, int i) {
        char[] chars = s != null ? s.toCharArray() : null;
        synchronized (StringCipher.lock) {
            char[] decoded = StringCipher.transform(cipherKey, chars, i);
            StringCipher.index = 4;
            while (StringCipher.index < decoded.length) {
                StringCipher.step = StringCipher.index - 4;
                int pos = StringCipher.index;
                decoded[pos] = (char) (decoded[pos] ^ decoded[pos % 4] ^ StringCipher.step * cipherKey);
                StringCipher.index++;
            }
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    /**
     * Invokes {@link #runCallback(DoneCallback)} on the given tracker.
     */
    public static void notifyDone(EventTracker tracker, DoneCallback callback) {
        tracker.runCallback(callback);
    }

    /**
     * Invokes a {@link DoneCallback} if non-null.
     */
    private void runCallback(final DoneCallback callback) {
        if (callback != null) TaskExecutor.executeNow(new Runnable() {
            @Override
            public void run() {
                callback.onDone();
            }
        });
    }
}
