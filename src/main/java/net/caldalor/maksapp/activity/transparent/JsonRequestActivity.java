/*
 * Gives activities the response and error listener callbacks, with errors arriving as Volley's
 * VolleyError, plus fetchActivityData and isStaticContent hooks. All of them do nothing or report
 * false until a subclass overrides them.
 */
package net.caldalor.maksapp.activity.transparent;

import com.android.volley.VolleyError;

import java.util.Map;

import unnamed.Response;

public abstract class JsonRequestActivity extends AppBarLayoutActivity implements Response.Listener, Response.ErrorListener {

    public void fetchActivityData() {

    }

    public boolean isStaticContent() {
        return false;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    /**
     * Both error callbacks are empty, so errors are dropped unless a subclass overrides whichever
     * overload the request code calls.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, Object persistentData,
                                Map<String, String> requestHeaders, Map<String, String> requestParameters) {

    }

    @Override
    public void onResponse(Object content, Object persistentData,
                           Map<String, String> requestHeaders, Map<String, String> requestParameters) {

    }
}
