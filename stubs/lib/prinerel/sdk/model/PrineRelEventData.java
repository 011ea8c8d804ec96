// Stand-in for the Prinerel ad SDK's event record (the SDK's model classes are not in the tree).
package prinerel.sdk.model;

import org.json.JSONObject;

public class PrineRelEventData {
    public String EventName;
    public String EventType;
    public double Value;
    public JSONObject Properties;
}
