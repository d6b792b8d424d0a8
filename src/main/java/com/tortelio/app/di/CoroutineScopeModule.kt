/*
 * Creates coroutine scopes that live as long as the app, one for each dispatcher qualifier. Each
 * scope is Singleton, so every injection of a qualifier shares the same scope and its job.
 */
package com.tortelio.app.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
object CoroutineScopeModule {

    /**
     * SupervisorJob stops one failing child from cancelling its siblings or the scope itself. The
     * parameter named defaultDispatcher here receives the Main dispatcher.
     */
    @Provides
    @MainCoroutineScope
    @Singleton
    fun providesMainCoroutineScope(
        @MainDispatcher defaultDispatcher: CoroutineDispatcher,
    ): CoroutineScope {
        return CoroutineScope(SupervisorJob() + defaultDispatcher)
    }

    @Provides
    @DefaultCoroutineScope
    @Singleton
    fun providesDefaultCoroutineScope(
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    ): CoroutineScope {
        return CoroutineScope(SupervisorJob() + defaultDispatcher)
    }

    @Provides
    @IoCoroutineScope
    @Singleton
    fun providesIoCoroutineScope(
        @IoDispatcher defaultDispatcher: CoroutineDispatcher,
    ): CoroutineScope {
        return CoroutineScope(SupervisorJob() + defaultDispatcher)
    }
}
