/*
 * VolleyError subclass with a no-argument constructor whose getMessage override returns
 * VolleyError's message unchanged.
 */
package net.caldalor.mframework.network.request.json.error;

import com.android.volley.VolleyError;

public class JsonSchemeValidationError extends VolleyError {
  public JsonSchemeValidationError(){
    super();
  }

  @Override
  public String getMessage() {
    return super.getMessage();
  }
}
