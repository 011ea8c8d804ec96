/*
 * Dialog base that implements the response listener with empty callbacks, so subclasses override
 * only the success or error path they need.
 */
package net.caldalor.mframework.base.dialog;

import com.android.volley.VolleyError;

import java.util.Map;

import unnamed.Response;

public abstract class BaseJsonRequestDialogFragment extends BaseCustomLayoutDialogFragment implements Response.Listener {

    @Override
    public void onResponse(Object response, Object requestIdentifier, Map<String, String> requestBody, Map<String, String> responseHeaders) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError, Object requestIdentifier, Map<String, String> requestBody, Map<String, String> responseHeaders) {

    }
}
