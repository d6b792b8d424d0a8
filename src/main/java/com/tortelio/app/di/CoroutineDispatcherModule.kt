/*
 * Gives the standard kotlinx dispatchers to Dagger under qualifiers, so classes ask for a
 * dispatcher by its role rather than reaching for Dispatchers directly.
 */
package com.tortelio.app.di

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object CoroutineDispatcherModule {

    @Provides
    @MainDispatcher
    fun providesMainDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    @Provides
    @DefaultDispatcher
    fun providesDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    @Provides
    @IoDispatcher
    fun providesIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    /**
     * Main.immediate runs work at once when the caller is already on the main thread, instead of
     * dispatching again. This provider has no qualifier, so it serves unqualified
     * CoroutineDispatcher requests.
     */
    @Provides
    fun providesMainImmediateDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main.immediate
    }
}
