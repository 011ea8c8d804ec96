// Stand-in for the Obsalio push SDK's class name helper (the SDK's core classes are not in the tree):
// the name a screen is tracked under.
package com.obsalio

fun Any.className(): String = javaClass.simpleName
