package com.tortelio.app.data.repositories.analytics

import android.app.Application

import com.tortelio.app.models.User

/**
 * init must run before the suspend calls, or they cannot reach the tracking service.
 */
interface CustomerTrackingService {

    /**
     * initialize the customer tracking service (EX !: Customer.io)
     * */
    fun init(application: Application)

    /**
     * For tracking the current user
     **/
    suspend fun startTrackingUser(user: User)

    /**
     * stop tracking the current user. Usually called at logout
     * */
    suspend fun stopTrackingUser()

    /**
     * update the current user
     * */
    suspend fun trackUpdatingUser(user: User)
}
