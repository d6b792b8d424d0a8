/*
 * Holds the request for GetChatTokenUseCase, where forceRefresh defaults to false and selects the
 * plain token read.
 */
package com.tortelio.app.domain

data class GetChatTokenUseCaseData(val userId: String, val forceRefresh: Boolean = false)
