/*
 * Callback interface reporting success with data, an error, or completion.
 */
package unnamed;

public interface ResultCallback {
    public void onComplete();

    public void onSuccess(Object data);

    public void onError(Throwable throwable);
}
