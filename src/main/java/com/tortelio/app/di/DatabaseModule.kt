/*
 * Provides the app's SharedPreferences as an encrypted file. If the key material cannot be read,
 * it deletes the keystore entry and the file's contents and creates the file again. The provider
 * calls the recovering helper, which calls the plain creator once, or twice after a reset.
 */
package com.tortelio.app.di

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.security.KeyStore

import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideSharedPreference(@ApplicationContext context: Context): SharedPreferences {
        return createEncryptedSharedPreferences(
            context = context,
            fileName = "preferences_OHO",
            alias = "preferences_OHO_alias",
        )
    }

    /**
     * Keys are encrypted deterministically with AES256-SIV, so lookups by key still work, while
     * values use AES256-GCM.
     */
    private fun createSharedPreferences(
        fileName: String,
        alias: String,
        context: Context,
    ): SharedPreferences {
        return EncryptedSharedPreferences.create(
            fileName,
            alias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * Any exception from the first attempt triggers a reset. If the retry also throws, the
     * exception reaches Dagger and the provision fails.
     */
    private fun createEncryptedSharedPreferences(
        fileName: String,
        alias: String,
        context: Context,
    ): SharedPreferences {
        return try {
            createSharedPreferences(fileName, alias, context)
        } catch (e: Exception) {
            // Corrupted key or preferences: wipe both and create them again
            resetKeyStore(context, fileName, alias)
            createSharedPreferences(fileName, alias, context)
        }
    }

    /**
     * runCatching swallows any failure inside the reset, so the caller's retry still runs.
     */
    private fun resetKeyStore(context: Context, fileName: String, alias: String) {
        runCatching {
            with(KeyStore.getInstance("AndroidKeyStore")) {
                load(null)
                deleteEntry(alias)
            }
            // Opening the same file name as plain preferences and clearing it removes the entries
            // that were written under the deleted key.
            with(context.getSharedPreferences(fileName, Context.MODE_PRIVATE)) {
                edit().clear().apply()
            }
        }
    }
}
