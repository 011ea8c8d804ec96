/*
 * Hosts the POST_NOTIFICATIONS request. On create it either shows the system permission dialog or,
 * when the stored request count is used up and no rationale is due, opens the app's notification
 * settings. A dialog result is reported through RequestSender, saved in StateManager and
 * decrements the count. Returning from settings reads whether notifications are enabled instead.
 * Both paths pass the result to the executer's listener once, clear it and finish.
 */
package com.obsalio

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

class ObsalioActivityPushNotificationPermission : AppCompatActivity() {

    private val PUSH_NOTIFICATION_PERMISSION = Manifest.permission.POST_NOTIFICATIONS
    private val PERMISSION_REQUEST_CODE = 1
    var counter = 0

    private var isSettingsVisited = false

    private var requestSender: RequestSender = NMSDKModule.getRequestSender()
    private var stateManager: StateManager = NMSDKModule.getStateManager()

    private fun requestNotificationPermissions() {

        val permissions = listOf(PUSH_NOTIFICATION_PERMISSION)

        // A count at or below zero sends the user to settings unless the system wants a rationale.
        // Example: count 0 with rationale due sets the count to 1, shows the dialog, and the
        // answer decrements it back to 0.
        var openAppSettings = stateManager.getNotificationPermissionRequestCount() <= 0
        val isPermissionRationaleRequired =
            shouldShowRequestPermissionRationale(PUSH_NOTIFICATION_PERMISSION)
        if (isPermissionRationaleRequired) {
            stateManager.setNotificationPermissionRequestCount(1)
            openAppSettings = false
        }

        if (openAppSettings) {
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
            isSettingsVisited = true

        } else {
            ActivityCompat.requestPermissions(
                this,
                permissions.toTypedArray(),
                PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestNotificationPermissions()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code finishes without reporting a result.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, as on an interrupted request, counts as denied.
            val isGranted = (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)

            if (isGranted) {
                requestSender.sendRequestPushEnable(0)
                stateManager.putNotificationState(0, true)
            } else {
                requestSender.sendRequestPushDisable(0)
                stateManager.putNotificationState(0, false)
            }

            stateManager.decreasePermissionRequestCount()
            notifyCallbackIfExists(isGranted)
            finish()

        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume, right after onCreate launched settings, is skipped; the next resume is
        // taken as the user's return from settings.
        if (isSettingsVisited) {
            if (counter == 0) {
                counter++
                return
            }
            val enabled = NMPermissionUtil.areNotificationsEnabled(this)
            notifyCallbackIfExists(enabled)
            finish()
        }
    }

    private fun notifyCallbackIfExists(isGranted: Boolean) {
        // Clearing the listener after one call keeps a later result from firing it again.
        NMSDKModule.getObsalioExecuter().getNotificationPermissionListener()?.let {
            it.onSuccess(isGranted)
            NMSDKModule.getObsalioExecuter().setNotificationPermissionListener(null)
        }
    }
}
