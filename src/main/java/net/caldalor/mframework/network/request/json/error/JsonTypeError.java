/*
 * Empty VolleyError subclass, distinguished from other request failures only by its type.
 */
package net.caldalor.mframework.network.request.json.error;

import com.android.volley.VolleyError;

public class JsonTypeError extends VolleyError {
}
