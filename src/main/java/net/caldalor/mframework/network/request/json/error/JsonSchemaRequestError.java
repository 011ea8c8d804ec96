/*
 * VolleyError subclass that can be built bare or wrapping a Throwable cause handed to VolleyError.
 */
package net.caldalor.mframework.network.request.json.error;

import com.android.volley.VolleyError;

public class JsonSchemaRequestError extends VolleyError {

  public JsonSchemaRequestError(final Throwable cause){
    super(cause);
  }
  public JsonSchemaRequestError(){
    super();
  }
}
