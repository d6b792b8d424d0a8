/*
 * Dagger qualifier selecting the CoroutineScope bound to the Default dispatcher.
 */
package com.tortelio.app.di

import javax.inject.Qualifier

@Retention(value = AnnotationRetention.RUNTIME)
@Qualifier
annotation class DefaultCoroutineScope
