/*
 * Dagger qualifier; BINARY retention keeps it in class files but hides it from reflection.
 */
package com.tortelio.app.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(value = AnnotationRetention.BINARY)
@Qualifier
annotation class MainImmediateDispatcher
