/*
 * Gson adapter that reads a JSON object into an insertion-ordered Map<String, Any> holding
 * Strings, Int, Long or Double numbers, Booleans, Lists and nested Maps. It writes such a map back
 * by passing each value to Gson with its runtime class. read handles only the top-level object and
 * hands each member value to the recursive readValue.
 */
package com.obsalio

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.util.LinkedHashMap

class PolymorphicMapAdapter(private val gson: Gson) : TypeAdapter<Map<String, Any>>() {
    @Throws(IOException::class)
    private fun readValue(`in`: JsonReader): Any? {
        when (`in`.peek()) {
            JsonToken.STRING -> return `in`.nextString()
            JsonToken.NUMBER -> {
                // The number's source text is taken so that integers are not first turned into a
                // Double. For example, 42 becomes Int 42, 3000000000 becomes Long, and 1.5 or 1e3
                // becomes Double 1.5 or 1000.0.
                val raw = `in`.nextString()
                // Numbers without a fractional or exponent part become Int or Long, the rest Double
                if (!raw.contains('.') && !raw.contains('e', ignoreCase = true)) {
                    // A whole number outside the Long range makes toLong throw
                    // NumberFormatException.
                    val asLong = raw.toLong()
                    return if (asLong in Int.MIN_VALUE..Int.MAX_VALUE) asLong.toInt() else asLong
                }
                return raw.toDouble()
            }

            JsonToken.BOOLEAN -> return `in`.nextBoolean()
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                `in`.beginArray()
                while (`in`.hasNext()) {
                    list.add(readValue(`in`))
                }
                `in`.endArray()
                // Returns a read-only copy of the list that was built.
                return list.toList()
            }

            JsonToken.BEGIN_OBJECT -> {
                val obj: MutableMap<String, Any> = LinkedHashMap<String, Any>()
                `in`.beginObject()
                while (`in`.hasNext()) {
                    val k = `in`.nextName()
                    val v = readValue(`in`)
                    // Members with a null value are left out, so {"a":null,"b":1} reads as a map
                    // holding only b.
                    if (v != null) obj.put(k, v)
                }
                `in`.endObject()
                return obj

            }

            JsonToken.NULL -> {
                `in`.nextNull()
                return null
            }

            else -> {
                `in`.skipValue()
                return null
            }
        }
    }

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): Map<String, Any>? {
        // A top-level JSON null gives a null map instead of an empty one.
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        val obj: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        // Anything other than an object at the top level makes beginObject throw
        // IllegalStateException.
        `in`.beginObject()
        while (`in`.hasNext()) {
            val k = `in`.nextName()
            val v = readValue(`in`)
            if (v != null) obj.put(k, v)
        }
        `in`.endObject()
        return obj
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Map<String, Any>?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginObject()
        for (e in value.entries) {
            out.name(e.key)
            // Serializing by runtime class lets nested maps, lists and numbers use whatever
            // adapters the given Gson has registered.
            gson.toJson(e.value, e.value.javaClass, out)
        }
        out.endObject()
    }
}
