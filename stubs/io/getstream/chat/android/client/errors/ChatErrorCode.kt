// Stand-in for the Stream chat error codes: the one error the chat stand-in reports by code.
package io.getstream.chat.android.client.errors

object ChatErrorCode {
    /** connectUser was given no usable token. */
    const val AUTHENTICATION_ERROR = 1

    fun isAuthenticationError(code: Int): Boolean = code == AUTHENTICATION_ERROR
}
