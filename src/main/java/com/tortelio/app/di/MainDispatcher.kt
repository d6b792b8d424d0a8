/*
 * Dagger qualifier selecting the Dispatchers.Main binding among the CoroutineDispatcher bindings.
 */
package com.tortelio.app.di

import javax.inject.Qualifier

@Retention(value = AnnotationRetention.RUNTIME)
@Qualifier
annotation class MainDispatcher
