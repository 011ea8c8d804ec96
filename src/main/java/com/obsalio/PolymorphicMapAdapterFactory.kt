package com.obsalio

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Supplies a [PolymorphicMapAdapter] for `Map<String, Any>` types and
 * leaves every other type to Gson's other factories.
 */
class PolymorphicMapAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // The match is exact on the full generic type, so HashMap, Map<String, String> or a raw
        // Map fall through to other factories and never reach this adapter.
        if (type.type != object : TypeToken<Map<String, Any?>>() {}.type) return null
        return PolymorphicMapAdapter(gson) as TypeAdapter<T>
    }
}
