/*
 * Contract for Singular event reporting: init from an Intent, then suspend calls for customer and
 * milestone events.
 */
package com.tortelio.app.data.repositories.events

import android.content.Intent
import com.tortelio.app.models.User

interface SingularEventService {

    fun init(intent: Intent)

    suspend fun setCustomer(user: User)

    suspend fun unsetCustomer()

    suspend fun onBoardingCompleted()

    suspend fun signin()

    suspend fun launchPlayer()
}
