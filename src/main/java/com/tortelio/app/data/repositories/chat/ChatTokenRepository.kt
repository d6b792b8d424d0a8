package com.tortelio.app.data.repositories.chat

/**
 * Abstraction over the chat token cache
 */
interface ChatTokenRepository {

    /**
     * Fetches a fresh token from the server and caches it
     */
    suspend fun refreshToken(userId: String): String?

    /**
     * Refreshes the token if it is not already cached
     */
    suspend fun preloadToken(userId: String)

    /**
     * Returns cached token or fetches it from server
     */
    suspend fun getToken(userId: String): String?
}
