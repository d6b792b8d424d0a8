/*
 * Tracks whether the device has an internet-capable network and publishes it through a state flow.
 * At construction it reads the active network's capabilities once. It then ties monitoring to the
 * process lifecycle. Each resume re-reads the active network and registers a callback for networks
 * with the internet capability. Each pause unregisters that callback and empties the set of known
 * networks. While registered, the callback keeps that set and rewrites the flow on each
 * availability, loss or capability event, so the latest event decides the value.
 */
package com.tortelio.app.helper.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class ConnectivityServiceImpl @Inject constructor(
    @ApplicationContext context: Context
): ConnectivityService {

    /**
     * Reads the flow's current value rather than keeping a separate field, so the getter and the
     * flow share one source.
     */
    override val internetConnectionAvailable: Boolean
        get() = _internetConnectionAvailableFlow.value

    /**
     * The true start value lasts only until the init block below overwrites it during
     * construction.
     */
    private val _internetConnectionAvailableFlow = MutableStateFlow(true)
    override val internetConnectionAvailableFlow = _internetConnectionAvailableFlow.asStateFlow()

    // The matching networks that are up, as the callback reports them; filled again on each
    // registration.
    private val networks = ConcurrentHashMap.newKeySet<Network>()

    // Initialized before the lifecycle observer is added, since adding it may dispatch ON_RESUME at once
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            networks.add(network)
            _internetConnectionAvailableFlow.value = true
            Timber.d("🌐 onAvailable / internet connectivity available: true")
        }

        // Losing one matching network sets false only when no other matching network is still up.
        override fun onLost(network: Network) {
            networks.remove(network)
            // For example, with Wi-Fi and cellular both up, losing Wi-Fi leaves one entry in the
            // set and the value stays true.
            _internetConnectionAvailableFlow.value = networks.isNotEmpty()
            Timber.d("🌐 onLost / internet connectivity available: ${_internetConnectionAvailableFlow.value}")
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Sets the value from this one network's capabilities alone, without consulting the
            // set of other networks.
            val hasInternet = networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )
            _internetConnectionAvailableFlow.value = hasInternet
            Timber.d("🌐 onCapabilitiesChanged / internet connectivity available: " +
                "${_internetConnectionAvailableFlow.value}")
        }
    }

    init {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        // Set initial state
        _internetConnectionAvailableFlow.value = isInternetAvailable(connectivityManager)

        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // Monitor connectivity only while the app is in the foreground
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Refresh the current state before registering
                        _internetConnectionAvailableFlow.value = isInternetAvailable(connectivityManager)
                        // Registering makes the system report each matching network that is
                        // already up through onAvailable, which refills the set emptied on pause.
                        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
                        Timber.d("🌐 register connectivity monitor")
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        connectivityManager.unregisterNetworkCallback(networkCallback)
                        // No loss events arrive while unregistered, so without clearing, stale
                        // entries would linger and could keep onLost reporting true after the next
                        // resume.
                        networks.clear()
                        Timber.d("🌐 unregister connectivity monitor")
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        })
    }

    /**
     * Checks only the default active network; when no capabilities come back, the result is false.
     */
    private fun isInternetAvailable(connectivityManager: ConnectivityManager): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )
        val result = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        Timber.d("🌐 isInternetAvailable / internet connectivity available: $result")
        return result
    }
}
