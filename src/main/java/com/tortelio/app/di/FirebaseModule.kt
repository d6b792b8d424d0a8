/*
 * Exposes the default Firebase Auth, Storage and Firestore instances as singletons, so the app
 * shares one of each. Firestore receives its cache settings before it is returned, because
 * Firestore settings can only change before the instance is first used.
 */
package com.tortelio.app.di

import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.firestore
import com.google.firebase.firestore.firestoreSettings
import com.google.firebase.firestore.memoryCacheSettings
import com.google.firebase.firestore.persistentCacheSettings
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.storage

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class FirebaseModule {

    @Provides
    @Singleton
    fun provideFirebaseAuth(): FirebaseAuth {
        return Firebase.auth
    }

    @Provides
    @Singleton
    fun provideFirebaseStorage(): FirebaseStorage {
        return Firebase.storage
    }

    @Provides
    @Singleton
    fun provideFirebaseFirestore(): FirebaseFirestore {
        val firestore = Firebase.firestore
        // The settings object is built in full and then assigned once, which replaces the
        // instance's defaults.
        val settings = firestoreSettings {
            setLocalCacheSettings(memoryCacheSettings { })
            setLocalCacheSettings(persistentCacheSettings { })
        }
        firestore.firestoreSettings = settings
        return firestore
    }
}
