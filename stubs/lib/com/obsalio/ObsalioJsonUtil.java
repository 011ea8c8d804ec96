// Stand-in for the Obsalio push SDK's JSON helper (the SDK's core classes are not in the tree).
package com.obsalio;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class ObsalioJsonUtil {

    private ObsalioJsonUtil() {
    }

    public static List<String> getStringListFromJsonArray(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
