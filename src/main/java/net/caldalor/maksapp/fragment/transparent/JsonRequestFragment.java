/*
 * Base for fragments that load JSON data. fetchFragmentData and the three response callbacks are
 * empty hooks for subclasses to fill. parametersChanged calls fetchFragmentData whenever the new
 * parameter data holds the trigger key, which BaseLiveScoresTabLayoutFragment puts into its date
 * pages.
 */
package net.caldalor.maksapp.fragment.transparent;

import com.android.volley.VolleyError;

import java.util.Map;

import unnamed.PrinerelDataUtils;
import unnamed.Response;

abstract public class JsonRequestFragment extends AppBarLayoutFragment implements Response.Listener, Response.ErrorListener
{
    public final static String TRIGGER_FETCH_FRAGMENT_DATA_ON_PARAMETER_CHANGE_KEY = "TriggerFetchFragmentDataOnParameterChange";

    public JsonRequestFragment(){

    }

    public void fetchFragmentData(){

    }

    @Override
    public void parametersChanged(Object parameterData) {
        super.parametersChanged(parameterData);

        // Tests only for the key through hasKey; the value stored under it is not read here. The
        // superclass is told about the change before the fetch starts.
        if(PrinerelDataUtils.hasKey(TRIGGER_FETCH_FRAGMENT_DATA_ON_PARAMETER_CHANGE_KEY, parameterData)){
            fetchFragmentData();
        }
    }

    @Override
    public void onResponse(Object response, Object parsedObject, Map<String, String> headerData, Map<String, String> errorData) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onErrorResponse(VolleyError error, Object parsedObject, Map<String, String> headerData, Map<String, String> errorData) {

    }
}
