/*
 * Empty VolleyError subclass whose only role is to be told apart by its type.
 */
package net.caldalor.mframework.network.request.json.error;

import com.android.volley.VolleyError;

public class JsonIntermediateParseError extends VolleyError {
}
