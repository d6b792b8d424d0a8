/*
 * Dagger qualifier selecting the CoroutineScope that runs on the IO dispatcher.
 */
package com.tortelio.app.di

import javax.inject.Qualifier

@Retention(value = AnnotationRetention.RUNTIME)
@Qualifier
annotation class IoCoroutineScope
