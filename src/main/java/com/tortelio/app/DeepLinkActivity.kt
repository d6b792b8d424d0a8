/*
 * Acts as a pass-through activity: on creation it hands the incoming link to OHOActivity and
 * finishes right away, so it shows no UI of its own.
 */
package com.tortelio.app

import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.core.net.toUri

import com.tortelio.app.data.repositories.auth.AuthRepository
import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.di.IoCoroutineScope

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class DeepLinkActivity : Hilt_DeepLinkActivity() {
    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var userRepository: UserRepository

    @IoCoroutineScope
    @Inject
    lateinit var coroutineScope: CoroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dataString is null when the intent carries no data, so toUri is skipped; OHOActivity's
        // handleIntent then ignores the VIEW intent because it has no URI.
        val data = intent.dataString
        // The link is handed on as a VIEW intent, the form OHOActivity reads a deep link from.
        startActivity(
            Intent(Intent.ACTION_VIEW, data?.toUri(), this, OHOActivity::class.java),
        )
        // This runs after startActivity, so this activity leaves the back stack and Back does not
        // return to it.
        finish()
    }
}
