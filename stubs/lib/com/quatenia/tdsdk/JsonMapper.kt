// Stand-in for the TD SDK's JsonMapper, which the first commit lacks: the one Gson the SDK maps
// its payloads and configs with.
package com.quatenia.tdsdk

import com.google.gson.Gson

internal object JsonMapper {
    val mapper = Gson()
}
