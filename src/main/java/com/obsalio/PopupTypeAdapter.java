/*
 * Converts Popup objects to and from JSON for Gson. Serialising always writes the nested form: the
 * push under push_payload, plus the action object and the ww flag. Reading accepts that nested
 * form or a flat form whose id, iid, ets and is keys are copied into a push payload. When the
 * input yields no push, the popup is built with the two-argument constructor.
 */
package com.obsalio;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

final class PopupTypeAdapter implements JsonDeserializer<Popup>, JsonSerializer<Popup>
{

    /**
     * ww and iid are JSON keys used exactly as spelled; the flat reader renames id to pid and iid
     * to piid to match ObsalioBasePush.
     */
    private static final String KEY_PUSH_PAYLOAD = "push_payload";
    private static final String KEY_ACTION = "action";
    private static final String KEY_WW = "ww";
    private static final String KEY_IID = "iid";
    private static final String KEY_ID = "id";
    private static final String KEY_PID = "pid";
    private static final String KEY_PIID = "piid";
    private static final String KEY_ETS = "ets";
    private static final String KEY_IS = "is";

    public PopupTypeAdapter()
    {
    }

    @Override
    public JsonElement serialize(Popup src, Type typeOfSrc, JsonSerializationContext context)
    {
        JsonObject json = new JsonObject();
        // A popup without a push is written with JSON null here, so reading it back takes the
        // nested branch and yields no push.
        json.add(KEY_PUSH_PAYLOAD, context.serialize(src.getPush()));

        json.add(KEY_ACTION, src.getAction());
        json.addProperty(KEY_WW, src.isWebWidget());

        return json;
    }

    @Override
    public Popup deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        JsonObject jsonObject = json.getAsJsonObject();

        ObsalioBasePush push = null;
        if (jsonObject.has(KEY_PUSH_PAYLOAD))
        {
            // The nested payload is parsed as ObsalioPushObject; the flat branch only builds a
            // ObsalioBasePush.
            push = context.deserialize(jsonObject.get(KEY_PUSH_PAYLOAD), ObsalioPushObject.class);
        }
        else
        {
            // Legacy popup format: map the flat fields onto a push payload
            JsonObject payload = new JsonObject();

            // For example, {"id":7,"iid":"a"} becomes {"pid":"7","piid":"a"}; getAsString turns
            // the number into text.
            if (jsonObject.has(KEY_ID) && !jsonObject.get(KEY_ID).isJsonNull())
            {
                payload.addProperty(KEY_PID, jsonObject.get(KEY_ID).getAsString());
            }
            if (jsonObject.has(KEY_IID) && !jsonObject.get(KEY_IID).isJsonNull())
            {
                payload.addProperty(KEY_PIID, jsonObject.get(KEY_IID).getAsString());
            }
            if (jsonObject.has(KEY_ETS) && !jsonObject.get(KEY_ETS).isJsonNull())
            {
                // The ets element is copied as-is, so its numeric type is resolved when
                // ObsalioBasePush is parsed.
                payload.add(KEY_ETS, jsonObject.get(KEY_ETS));
            }
            if (jsonObject.has(KEY_IS))
            {
                payload.addProperty(KEY_IS, jsonObject.get(KEY_IS).getAsBoolean());
            }

            // If none of the four flat keys was present, push stays null and no empty push object
            // is created.
            if (payload.size() > 0)
            {
                push = context.deserialize(payload, ObsalioBasePush.class);
            }
        }

        // This is null when the action key is absent.
        JsonObject action = jsonObject.getAsJsonObject(KEY_ACTION);
        // A missing ww key counts as false.
        boolean ww = jsonObject.has(KEY_WW) && jsonObject.get(KEY_WW).getAsBoolean();

        if (push != null)
        {
            return new Popup(push, action, ww);
        }
        else
        {
            return new Popup(action, ww);
        }
    }
}
