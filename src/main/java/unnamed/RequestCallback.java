/*
 * Adapts an OkHttp Callback to a RequestBase. Transport or read failures and non-2xx statuses go
 * to handleError. A successful body is parsed by Gson into the request's response class and passed
 * to handleResponseData. Both handlers run on OkHttp's callback thread, not the main thread.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.obsalio.GsonUtil;
import com.obsalio.ObsalioError;
import com.obsalio.RequestBase;
import com.obsalio.ResponseBase;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The answer of a push server request: a successful answer read into the request's response class,
 * else the error with the HTTP status (none when the server could not be reached).
 */
public abstract class RequestCallback implements Callback {

    private final RequestBase request;

    protected RequestCallback(RequestBase request) {
        this.request = request;
    }

    public abstract void handleResponseData(ResponseBase data);

    public abstract void handleError(ObsalioError obsalioError, Integer httpStatusCode);

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        handleError(ObsalioError.generalInstance(e), null);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        String text;
        // Try-with-resources closes the body on every path, so the connection is released even
        // when reading fails.
        try (ResponseBody body = response.body()) {
            text = body != null ? body.string() : "";
        } catch (IOException e) {
            handleError(ObsalioError.generalInstance(e), null);
            return;
        }
        if (!response.isSuccessful()) {
            // The raw body text and the status both go into the ObsalioError.
            handleError(new ObsalioError(text, response.code()), response.code());
            return;
        }
        ResponseBase data;
        try {
            data = GsonUtil.getGson().fromJson(text, request.getResponseClass());
        } catch (JsonParseException e) {
            handleError(ObsalioError.generalInstance(e), response.code());
            return;
        }
        // Gson returns null for an empty body, for example a 200 with no content, so an empty
        // ResponseBase is passed instead of null.
        handleResponseData(data != null ? data : new ResponseBase());
    }
}
