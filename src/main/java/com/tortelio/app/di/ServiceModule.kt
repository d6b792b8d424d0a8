/*
 * Binds service interfaces to the implementation classes named as their parameters, each scoped
 * Singleton so all injections of an interface share one instance. As with the repository bindings,
 * nothing is created here: Dagger constructs each implementation through its injectable
 * constructor the first time the interface is requested.
 */
package com.tortelio.app.di

import com.tortelio.app.data.repositories.analytics.CustomerTrackingService
import com.tortelio.app.data.repositories.analytics.CustomerTrackingServiceImpl
import com.tortelio.app.data.repositories.analytics.MediaTrackerService
import com.tortelio.app.data.repositories.analytics.MediaTrackerServiceImpl
import com.tortelio.app.data.repositories.auth.AuthRepository
import com.tortelio.app.data.repositories.auth.AuthRepositoryImp
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.data.repositories.events.AmplitudeServiceImpl
import com.tortelio.app.data.repositories.events.SingularEventService
import com.tortelio.app.data.repositories.events.SingularEventServiceImpl
import com.tortelio.app.data.repositories.functions.FunctionsService
import com.tortelio.app.data.repositories.functions.FunctionsServiceImpl
import com.tortelio.app.helper.connectivity.ConnectivityService
import com.tortelio.app.helper.connectivity.ConnectivityServiceImpl
import com.tortelio.app.helper.permissions.PermissionsService
import com.tortelio.app.helper.permissions.PermissionsServiceImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class ServiceModule {

    @Binds
    @Singleton
    abstract fun provideAuthService(service: AuthRepositoryImp): AuthRepository

    @Binds
    @Singleton
    abstract fun provideConnectivityService(service: ConnectivityServiceImpl): ConnectivityService

    @Binds
    @Singleton
    abstract fun provideCustomerEngagementService(service: CustomerTrackingServiceImpl): CustomerTrackingService

    /**
     * Method names do not have to match the bound types, because Dagger keys each binding only on
     * its return type and qualifiers.
     */
    @Binds
    @Singleton
    abstract fun provideEventService(service: AmplitudeServiceImpl): AmplitudeService

    @Binds
    @Singleton
    abstract fun provideFunctionsService(service: FunctionsServiceImpl): FunctionsService

    @Binds
    @Singleton
    abstract fun provideMediaTrackingService(service: MediaTrackerServiceImpl): MediaTrackerService

    @Binds
    @Singleton
    abstract fun providePermissions(service: PermissionsServiceImpl): PermissionsService

    @Binds
    @Singleton
    abstract fun provideSingularEventService(service: SingularEventServiceImpl): SingularEventService
}
