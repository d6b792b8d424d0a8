// Stand-in for Firebase App Check (not served here): a plain stand-in that takes the provider
// factory the app installs and attests nothing, as no backend here asks for a token.
package com.google.firebase.appcheck

import com.google.firebase.Firebase

interface AppCheckProviderFactory

class FirebaseAppCheck private constructor() {

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) = Unit

    companion object {
        private val shared by lazy { FirebaseAppCheck() }

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = shared
    }
}

val Firebase.appCheck: FirebaseAppCheck
    get() = FirebaseAppCheck.getInstance()
