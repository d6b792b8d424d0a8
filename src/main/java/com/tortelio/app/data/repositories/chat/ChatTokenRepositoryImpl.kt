/*
 * Keeps a per-user chat token cached through the user DAO and fetches it from the chat
 * authentication function only when none is stored. getToken calls preloadToken, which reads the
 * DAO and calls refreshToken on a miss. refreshToken writes any token it gets back through the
 * DAO, so the read in getToken then returns it.
 */
package com.tortelio.app.data.repositories.chat

import com.tortelio.app.data.database.UserDao
import com.tortelio.app.data.repositories.functions.FunctionsService
import com.tortelio.app.data.repositories.functions.LookrFunction

import javax.inject.Inject

class ChatTokenRepositoryImpl @Inject constructor(
    private val functionsService: FunctionsService,
    private val userDao: UserDao,
) : ChatTokenRepository {
    override suspend fun refreshToken(userId: String): String? {
        val result = functionsService.call(
            LookrFunction.ChatAuthentication(),
        )
        return if (result.isSuccess) {
            // A null payload or a missing "token" entry yields null, and then nothing is cached; a
            // failed call also returns null without touching the cache.
            val token = (result.getOrNull() as Map<*, *>?)?.get("token") as String?
            token?.let {
                storeToken(userId, it)
            }
            token
        } else {
            null
        }
    }

    /**
     * Returns the cached token, loading it first if it is missing
     */
    override suspend fun getToken(userId: String): String? {
        preloadToken(userId)
        return userDao.getUserChatToken(userId)
    }

    override suspend fun preloadToken(userId: String) {
        if (userDao.getUserChatToken(userId) == null) {
            refreshToken(userId)
        }
    }

    /**
     * Stores a token for the user in the database
     */
    private fun storeToken(userId: String, token: String) {
        userDao.setUserChatToken(userId, token)
    }
}
