package com.tortelio.app

import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity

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
        val data = intent.dataString
        // Every link opens OHOActivity with a new intent that carries no data, so the link URI is
        // not passed on from here.
        startActivity(
            Intent(this, OHOActivity::class.java),
        )
        // Finishing right away keeps this activity off the back stack.
        finish()
    }
}
