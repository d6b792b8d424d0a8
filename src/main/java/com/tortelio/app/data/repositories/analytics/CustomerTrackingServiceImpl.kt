/*
 * Wraps the Customer.io SDK: init builds and stores one client with FCM push event tracking,
 * error-only logging, no automatic screen tracking and the EU region, and the suspend methods then
 * identify, update or clear the current user on that client. init must run before the other
 * methods; until it does, each of them throws internally, catches the exception and logs it, so
 * nothing is sent. Every failure is logged with Timber and never reaches the caller.
 */
package com.tortelio.app.data.repositories.analytics

import android.app.Application

import com.tortelio.app.models.User

import io.customer.messagingpush.MessagingPushModuleConfig
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.sdk.CustomerIO
import io.customer.sdk.CustomerIOBuilder
import io.customer.sdk.core.util.CioLogLevel
import io.customer.sdk.data.model.Region

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class CustomerTrackingServiceImpl @Inject constructor() : CustomerTrackingService {

    /**
     * Null until init runs; each tracking method copies it into a local before use.
     */
    private var instance: CustomerIO? = null

    companion object {
        private const val EMAIL_KEY = "email"
        private const val ON_BOARDING_KEY = "onBoarding"
        private const val NICKNAME_KEY = "nickname"
    }

    override fun init(application: Application) {
        val builder = CustomerIOBuilder(
            application,
            "YOUR_CUSTOMER_IO_API_KEY",
        ).apply {
            migrationSiteId("YOUR_CUSTOMER_IO_SITE_ID")
            addCustomerIOModule(
                ModuleMessagingPushFCM(
                    MessagingPushModuleConfig.Builder()
                        .setAutoTrackPushEvents(true)
                        .build(),
                ),
            )
            logLevel(CioLogLevel.ERROR)
            autoTrackActivityScreens(false)
            region(Region.EU)
        }

        // Calling init again replaces the stored client with a newly built one.
        instance = builder.build()
    }

    override suspend fun startTrackingUser(user: User) {
        try {
            val instance = instance
                ?: throw InstantiationException("Init customer tracking service before startTrackingUser")
            // Sends only the email attribute; the onboarding state and nickname are sent only by
            // trackUpdatingUser.
            instance.identify(
                user.id,
                mapOf(
                    EMAIL_KEY to user.email,
                ),
            )
        } catch (ie: Exception) {
            Timber.e("Customer IO : unable to trackUserId : $ie")
        }
    }

    override suspend fun stopTrackingUser() {
        try {
            val instance = instance
                ?: throw InstantiationException("Init customer tracking service before stopTrackingUser")
            instance.deleteDeviceToken()
            instance.clearIdentify()
        } catch (ie: Exception) {
            Timber.e("Customer IO : unable to clearIdentify : $ie")
        }
    }

    override suspend fun trackUpdatingUser(user: User) {
        try {
            // A user with a completedAt value reports onBoarding true, and one without it reports
            // false.
            val isOnBoardingCompleted = user.completedAt != null

            val instance = instance
                ?: throw InstantiationException("Init customer tracking service before trackUpdatingUser")
            instance.identify(
                user.id,
                mapOf(
                    EMAIL_KEY to user.email,
                    ON_BOARDING_KEY to isOnBoardingCompleted,
                    NICKNAME_KEY to user.nickname,
                ),
            )
        } catch (ie: Exception) {
            Timber.e("Customer IO : unable to trackUpdatingUser : $ie")
        }
    }
}
