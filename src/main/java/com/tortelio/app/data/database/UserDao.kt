/*
 * Keeps a user's login details, vote timer, chat token and joined chat channel ids in shared
 * preferences, with each setter writing its key at once; token and channel keys append the user id
 * to a fixed prefix, so several users keep separate values.
 */
package com.tortelio.app.data.database

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import timber.log.Timber

/**
 * Used to save data about user
 */
class UserDao @Inject constructor(private val sharedPreferences: SharedPreferences) {

    var userEmail: String?
        get() = sharedPreferences.getString(PREF_USER_EMAIL, null)
        set(value) {
            sharedPreferences.edit { putString(PREF_USER_EMAIL, value) }
        }

    var userPassword: String?
        get() = sharedPreferences.getString(PREF_USER_PASSWORD, null)
        set(value) {
            sharedPreferences.edit { putString(PREF_USER_PASSWORD, value) }
        }

    /**
     * -1 stands for no timer: the getter turns any value of 0 or less into null, so storing 0 also
     * reads back as null.
     */
    var userVoteTimer: Long?
        get() = sharedPreferences.getLong(PREF_USER_VOTE_TIMER, -1L).takeIf { it > 0L }
        set(value) {
            sharedPreferences.edit { putLong(PREF_USER_VOTE_TIMER, value ?: -1L) }
        }

    fun getUserChatToken(userId: String): String? {
        // The key is the prefix with the user id appended directly, so user 42 reads key
        // PREF_USER_CHAT_TOKEN42.
        return sharedPreferences.getString(PREF_USER_CHAT_TOKEN + userId, null)
    }

    fun setUserChatToken(userId: String, token: String) {
        sharedPreferences.edit { putString(PREF_USER_CHAT_TOKEN + userId, token) }
    }

    fun getChatChannels(userId: String): List<String> {
        // Channels are kept as one slash-joined string, and empty pieces are dropped, so a missing
        // or empty value gives an empty list.
        val split = sharedPreferences.getString(PREF_USER_CHAT_CHANNEL + userId, "")
            ?.split("/")?.filter { it.isNotEmpty() }
        return split.orEmpty()
    }

    fun addChatChannelToUser(userId: String, channelId: String) {
        val list = getChatChannels(userId)
        // A duplicate is only logged and nothing is written; otherwise the id is appended, so a
        // stored "a/b" plus "c" becomes "a/b/c".
        if (list.contains(channelId).not()) {
            val newList = list.toMutableList().apply {
                add(channelId)
            }
            sharedPreferences.edit {
                putString(PREF_USER_CHAT_CHANNEL + userId, newList.joinToString(separator = "/"))
            }
        } else {
            Timber.d("ChatChannel user $userId already in channel $channelId")
        }
    }

    companion object {
        private const val PREF_USER_EMAIL = "PREF_USER_EMAIL"
        private const val PREF_USER_PASSWORD = "PREF_USER_PASSWORD"
        private const val PREF_USER_VOTE_TIMER = "PREF_USER_VOTE_TIMER"
        private const val PREF_USER_CHAT_TOKEN = "PREF_USER_CHAT_TOKEN"
        private const val PREF_USER_CHAT_TOKEN_UNDEFINED = "PREF_USER_CHAT_TOKEN_UNDEFINED"
        private const val PREF_USER_CHAT_CHANNEL = "PREF_USER_CHAT_CHANNEL_"
    }
}
