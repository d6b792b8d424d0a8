/*
 * Reports internet availability as a current value and an observable flow.
 */
package com.tortelio.app.helper.connectivity

import kotlinx.coroutines.flow.StateFlow

interface ConnectivityService {
    val internetConnectionAvailable: Boolean
    val internetConnectionAvailableFlow: StateFlow<Boolean>
}
