/*
 * Reads ConnectivityServiceImpl's private network callback by reflection and calls it directly
 * with network events, checking that internetConnectionAvailable stays true while any reported
 * network remains; renaming the field makes the lookup throw NoSuchFieldException.
 */
package com.tortelio.app.helper

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.tortelio.app.helper.connectivity.ConnectivityServiceImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/** The internet state as the system reports networks with internet coming and going. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectivityServiceImplTest {
    @Test
    fun offlineOnlyOnceTheLastNetworkIsLost() {
        val service = ConnectivityServiceImpl(ApplicationProvider.getApplicationContext<Application>())
        // The callback the service registers while the app is in the foreground.
        val callback = ConnectivityServiceImpl::class.java.getDeclaredField("networkCallback")
            .apply { isAccessible = true }.get(service) as ConnectivityManager.NetworkCallback
        // Distinct ids make the two networks separate objects to the callback.
        val wifi = ShadowNetwork.newInstance(1)
        val cellular = ShadowNetwork.newInstance(2)
        callback.onAvailable(wifi)
        callback.onAvailable(cellular)
        callback.onLost(wifi)
        // Losing wifi while cellular is still up keeps the service online, so one loss alone does
        // not turn it offline.
        assertTrue(service.internetConnectionAvailable)
        callback.onLost(cellular)
        // Only after the last network is lost does the state become offline.
        assertFalse(service.internetConnectionAvailable)
    }
}
