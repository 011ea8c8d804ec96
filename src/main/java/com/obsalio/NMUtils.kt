/*
 * Small Kotlin helpers: null-aware comparison and non-empty extraction for Optional<String>, a
 * walk up a View's context chain to its Activity, and running a block that swallows any Exception.
 */
package com.obsalio

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.obsalio.internal.Optional

inline fun Optional<String>?.contentEquals(other: Optional<String>?) : Boolean {
   // Presence flags must match first; two nulls or two absent values count as equal, and two
   // present values compare by their strings.
   return this?.isPresent == other?.isPresent && this?.let {
       !it.isPresent || it.get() == other?.get()
   } ?: true
}

inline fun Optional<String>?.nonEmpty() : String? {
    return this
        ?.let {
        it.takeIf {
            it.isPresent && (it.get()?.isNotEmpty() == true)
        }
        ?.get()
    }
}

inline fun View.findActivity(): Activity? {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

inline fun ignoreException(block: () -> Unit) {
    try {
        block()
    } catch (_: Exception) {}
}
