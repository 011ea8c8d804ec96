package com.obsalio

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Decides whether an FCM or HMS remote message object carries a Obsalio payload, marked by the
 * "_nm" key.
 */
object NMPushChecker {

    @JvmStatic
    fun containsObsalioPush(push: Any): Boolean {
        val gson = GsonUtil.pushGson()
        var jsonStr: String? = null
        try {
            jsonStr = gson.toJson(push)
        } catch (_: Throwable) {}

        // check via method
        isObsalioPush(push)?.let {
            return it
        }

        // Serialization failed, so the provider module, if installed, decides; with no provider
        // the answer is false.
        if (jsonStr == null) {
            // we could not handle remote message, delegate it to provider
            return Obsalio.nmProviderComponent?.isObsalioRemoteMsg(push) ?: false
        }

        // check serialization result
        try {
            val jsonType = object : TypeToken<Map<String, Any?>>() {}.type
            val jsonMap = gson.fromJson<Map<String?, Any?>?>(jsonStr, jsonType)

            // FCM is tried first; any exception from the HMS parse, such as a missing data string,
            // falls to the catch and the provider.
            return isFcmPush(jsonMap) || isHmsPush(jsonMap, gson, jsonType)
        } catch (t: Throwable) {
            NMSDKModule.logger.e(t, "Obsalio push check via serialization failed")
            // we could not handle remote message, delegate it to provider
            return Obsalio.nmProviderComponent?.isObsalioRemoteMsg(push) ?: false
        }
    }

    /**
     * Depth-first search for key in nested maps up to depth 5; returns the first match in
     * iteration order, or null if absent.
     */
    private fun getValueByAnyMatchingKey(map: Map<*, *>?, key: String, currentDepth: Int): Any? {
        if (map == null || currentDepth > 5) {
            return false // Base case: the map is null or we've reached the depth limit of 5, return false.
        }

        if (map.containsKey(key)) {
            return map.get(key) // Base case: found the key at the current level.
        }

        for (entry in map) {
            val value = entry.value

            if (value is Map<*, *>) {
                // If the value is an inner map, recursively search within it.
                val hasKey = getValueByAnyMatchingKey(value, key, currentDepth + 1) // Key not found in this level.
                // A deeper call returns false, which is non-null, when it passes the depth limit,
                // so that false is returned as if found.
                if (hasKey != null) {
                    return hasKey
                }
            }
        }

        return null
    }

    private fun isFcmPush(jsonMap: Map<*, *>?): Boolean {
        // Any non-null value counts, including false from the depth cutoff.
        return getValueByAnyMatchingKey(jsonMap, "_nm", 0) != null
    }

    private fun isHmsPush(jsonMap: Map<*, *>?, gson: Gson, jsonType: Type): Boolean {
        // HMS carries its payload as a JSON string under "data"; a non-string value becomes null
        // here.
        val nmDataValue = getValueByAnyMatchingKey(jsonMap, "data", 0) as? String
        val nmDataMap = gson.fromJson<Map<*, *>>(nmDataValue, jsonType)
        return nmDataMap.containsKey("_nm")
    }

    private fun isObsalioPush(push: Any): Boolean? {
        // optional check
        val dataOfMap = try {
            push.javaClass.getMethod("getData").invoke(push) as? Map<*, *>
        } catch (_: Throwable) {
            null
        }
        if (dataOfMap != null) {
            return dataOfMap.containsKey("_nm")
        }
        val dataMap = try {
            push.javaClass.getMethod("getDataOfMap").invoke(push) as? Map<*, *>
        } catch (_: Throwable) {
            null
        }
        return dataMap?.containsKey("_nm")
    }
}
