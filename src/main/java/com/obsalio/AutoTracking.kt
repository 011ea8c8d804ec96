package com.obsalio

import android.view.View
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.obsalio.events.tracking.ShowViewEvent
import com.obsalio.events.tracking.ShowViewTestEvent
import com.obsalio.events.tracking.ViewActionEvent
import com.obsalio.events.tracking.ViewActionTestEvent
import com.obsalio.events.tracking.ViewActionType

internal class AutoTracking {
    private companion object {
        @Deprecated(message = "This constant will removed in next major release, use same constant in AutoTrackingUtil")
        const val MAX_VIEW_TREE_DEPTH = 25
    }

    private val requestSender: RequestSender = NMSDKModule.getRequestSender()
    private val stateManager: StateManager = NMSDKModule.getStateManager()

    private fun sendViewActionEvent(viewPath: String, actionType: ViewActionType) {
        val appConfig = stateManager.appConfig
        // Test devices send the raw path unfiltered so new paths can be discovered before they are
        // configured.
        if (appConfig.isTestDevice) {
            val event = ViewActionTestEvent()
            event.setActionType(actionType)
            event.setPath(viewPath)
            requestSender.sendRequestEvent(event)
        } else {
            val event = ViewActionEvent()
            event.setActionType(actionType)
            // Outside test devices, only paths listed in the config are sent, and they go as their
            // short code rather than the raw path.
            val trackedAction = appConfig.trackedActions?.firstOrNull { it.path == viewPath }
            if (trackedAction != null) {
                event.setCode(trackedAction.shortCode ?: "")
                requestSender.sendRequestEvent(event)
            } else {
                NMSDKModule.getLogger().d("view action path is not in appConfig [$viewPath]")
            }
        }
    }


    private fun sendShowViewEvent(path: String) {
        val appConfig = stateManager.appConfig
        if (appConfig.isTestDevice) {
            val event = ShowViewTestEvent()
            event.setPath(path)
            requestSender.sendRequestEvent(event)
        } else {
            val event = ShowViewEvent()
            val trackedView = appConfig.trackedViews?.firstOrNull { it.path == path }
            if (trackedView != null) {
                // A tracked view with no short code is still sent, with an empty code.
                event.setCode(trackedView.shortCode ?: "")
                requestSender.sendRequestEvent(event)
            } else {
                NMSDKModule.getLogger().d("view path is not in appConfig [$path]")
            }
        }
    }


    private fun getViewResourceName(view: View): String? {
        return try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: java.lang.Exception) {
            null
        }
    }

    private fun getFragmentName(view: View): String? {
        return try {
            FragmentManager.findFragment<Fragment>(view).className()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the ancestor (or the view itself) that sits directly inside a RecyclerView or
     * ListView, so its list position can be looked up.
     */
    private fun getFirstChildOfRecyclerOrListView(view: View): View? =
        selfAndAncestors(view, "Max depth of $MAX_VIEW_TREE_DEPTH reached while searching for RecyclerView or ListView parent.")
            .firstOrNull { view -> view.parent.run { this is RecyclerView || this is ListView } }

    private fun getIndexIfInsideRecyclerViewOrListView(view: View): Int? {
        val child = getFirstChildOfRecyclerOrListView(view) ?: return null
        // Nullable because the adapter position is unknown for a view holder no longer bound to an
        // adapter.
        return if (child.parent is RecyclerView) (child.parent as RecyclerView).getChildViewHolder(child)?.absoluteAdapterPosition
        else if (child.parent is ListView) (child.parent as ListView).getPositionForView(child)
        else null
    }

    fun trackViewAction(view: View, actionType: ViewActionType) {
        // Views without a resource entry name, such as those with no id, cannot form a stable path
        // and are skipped.
        var actionPath = getViewResourceName(view) ?: run {
            NMSDKModule.getLogger().d("View has no resource id, action not tracked")
            return
        }

        getFragmentName(view)?.let { fragmentName ->
            if (fragmentName.isNotEmpty()) {
                actionPath = "$fragmentName|$actionPath"
            }
        }

        // Activity is prefixed after the fragment so the final path reads
        // "Activity|Fragment|resourceName".
        view.findActivity()?.className().orEmpty().let { activityName ->
            if (activityName.isNotEmpty()) {
                actionPath = "$activityName|$actionPath"
            }
        }

        // Tag takes priority over content description; either is used only when the app config
        // allows value collection.
        val actionValue: String? = if (stateManager.appConfig.shouldCollectValues) {
            (view.tag ?: view.contentDescription)?.toString()
        } else null

        // Falls back to the item position when no usable value was collected
        val actionSuffix: Any? = if (actionValue.isNullOrBlank()) getIndexIfInsideRecyclerViewOrListView(view)
        else actionValue

        sendViewActionEvent(if (actionSuffix != null) "$actionPath|$actionSuffix" else actionPath, actionType)
    }

    fun trackInternalAction(viewIdentifier: String, actionType: ViewActionType) =
        sendViewActionEvent(viewIdentifier, actionType)

    fun trackView(viewPath: String) = sendShowViewEvent(viewPath)

    fun trackInternalView(viewIdentifier: String) = sendShowViewEvent(viewIdentifier)

    /**
     * Walks up the view hierarchy starting from the given view and returns the first
     * view that algorithm considers to be clickable.
     *
     * A clickable but disabled view yields null. If a view whose parent is a [RecyclerView] is
     * encountered before the first clickable view, the algorithm gives up and returns null;
     * a view whose parent is a [ListView] is returned.
     *
     * @return an [View] representing the interactable component.
     */
    fun findClickActionView(view: View): View? {
        for (current in selfAndAncestors(view, "Max depth of $MAX_VIEW_TREE_DEPTH reached while searching for a clickable view.")) {
            if (current.isClickable) {
                // The nearest clickable ancestor decides alone; a disabled one hides any enabled
                // view further up.
                return if (current.isEnabled) current else null
            }
            // A list row is treated as the action target even when nothing below it was clickable,
            // while a RecyclerView row stops the search with no target.
            when (current.parent) {
                is ListView -> return current
                is RecyclerView -> return null
            }
        }
        return null
    }

    /**
     * Compose elements have no view tree, so the current page name stands in for the activity and
     * fragment prefix.
     */
    fun trackComposeAction(viewIdentifier: String) =
        sendViewActionEvent("${stateManager.currentPageName}|$viewIdentifier", ViewActionType.UNKNOWN)

    fun trackComposeView(viewIdentifier: String) = sendShowViewEvent("${stateManager.currentPageName}|$viewIdentifier")

    /**
     * Starting from the given view, walks up the view hierarchy, up to a maximum of [MAX_VIEW_TREE_DEPTH]
     * levels.
     *
     * If the max depth is reached, logs a warning.
     *
     * @param startView the view to start walking from.
     * @param depthExceededMessage the log message shown if max depth is reached.
     * @return a sequence of views, starting from the given view, and walking the [view tree][View]
     * upward.
     */
    private fun selfAndAncestors(startView: View, depthExceededMessage: String): Sequence<View> =
        sequence {
            var current: View? = startView
            var depth = 0
            while (current != null && depth < MAX_VIEW_TREE_DEPTH) {
                yield(current)
                // A parent that is not a View, such as the root's view parent, ends the walk.
                current = current.parent as? View
                depth++
            }
            // The warning fires when the walk stops on the depth cap, including a tree exactly 25
            // levels tall whose last view has no View parent.
            if (depth >= 25) {
                NMSDKModule.getLogger().w(depthExceededMessage)
            }
        }
}
