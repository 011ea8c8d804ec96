// Stand-in for the Obsalio push SDK's web action listener (the SDK's core classes are not in the
// tree): an action a popup's page asks its host for ("close").
package com.obsalio

interface WebActionListener {
    fun onActionTriggered(action: String)
}
