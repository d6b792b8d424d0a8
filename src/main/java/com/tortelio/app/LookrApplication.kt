/*
 * Runs process-wide setup once, before any activity is created. Hilt fills the lateinit fields
 * inside super.onCreate(), so every use of them must come after that call. Firebase is initialised
 * first, then App Check is given the Play Integrity provider, then the analytics and tracking
 * services are initialised with the application context in a fixed order.
 */
package com.tortelio.app

import android.app.Application

import com.google.firebase.Firebase
import com.google.firebase.appcheck.appCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.initialize
import com.tortelio.app.data.repositories.analytics.CustomerTrackingService
import com.tortelio.app.data.repositories.analytics.MediaTrackerService
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.data.repositories.program.ProgramsRepository
import com.tortelio.app.data.repositories.user.UserRepository

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

@HiltAndroidApp
class LookrApplication : Hilt_LookrApplication() {
    @Inject
    lateinit var programsRepository: ProgramsRepository

    @Inject
    lateinit var amplitudeService: AmplitudeService

    @Inject
    lateinit var customerTrackingService: CustomerTrackingService

    @Inject
    lateinit var videoTrackingService: MediaTrackerService

    @Inject
    lateinit var userRepository: UserRepository

    override fun onCreate() {
        super.onCreate()

        Firebase.initialize(this)
        // App Check belongs to the Firebase app set up on the line above, so this call has to
        // follow initialize.
        Firebase.appCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance(),
        )

        amplitudeService.init(this)
        videoTrackingService.init(this)
        videoTrackingService.trackUserId()
        customerTrackingService.init(this)
    }
}
