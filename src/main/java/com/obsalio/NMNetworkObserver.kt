/*
 * Tracks internet-capable networks through a ConnectivityManager callback and exposes whether any
 * is available as a StateFlow. Nothing is tracked until registerNetworkCallback is called, and
 * until a callback fires the flow holds null. Each call registers another callback that updates
 * the same list and flow.
 */
package com.obsalio

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NMNetworkObserver(context: Context) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val _isConnected: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    /**
     * Connectivity is derived from this list being non-empty: with Wi-Fi and cellular both
     * available, losing one leaves one entry, so the flow stays true.
     */
    private val activeNetworks = mutableListOf<Network>()

    fun registerNetworkCallback(): StateFlow<Boolean?> {
        val networkRequest =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        connectivityManager.registerNetworkCallback(
            networkRequest,
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    activeNetworks.add(network)
                    _isConnected.value = activeNetworks.isNotEmpty()
                    NMSDKModule.getLogger().i("Active network count: ${activeNetworks.size}")
                }

                override fun onLost(network: Network) {
                    activeNetworks.remove(network)
                    _isConnected.value = activeNetworks.isNotEmpty()
                    NMSDKModule.getLogger().i("Active network count: ${activeNetworks.size}")
                }
            }
        )

        return _isConnected
    }
}
