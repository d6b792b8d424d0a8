/*
 * Maps each kind of backend collection to the path used to reach it, a label and a yes/no
 * grouping. Every case is a singleton except Devices, which carries a user-id StateFlow because
 * its path sits under a user. collectionName wraps fixed paths in a MutableStateFlow so callers
 * observe every collection the same way, while for Devices it derives the path from the user id
 * and updates it on each emission. The when blocks have no else branch, so a new case will not
 * compile until each of them handles it.
 */
package com.tortelio.app.data.dataSources.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

sealed class DataSourceCollection {

    /**
     * As a data class, two Devices values built from the same user-id flow compare equal.
     */
    data class Devices(val userIdFlow: StateFlow<String>) : DataSourceCollection()
    data object Users : DataSourceCollection()
    data object Programs : DataSourceCollection()
    data object Rails : DataSourceCollection()
    data object UserPrograms : DataSourceCollection()
    data object Lives : DataSourceCollection()
    data object Media : DataSourceCollection()
    data object Contestants : DataSourceCollection()
    data object Announcements : DataSourceCollection()
    data object RankingCampaigns : DataSourceCollection()
    data object MediaLikes : DataSourceCollection()
    data object CommentsLikes : DataSourceCollection()
    data object Comments : DataSourceCollection()
    data object Categories : DataSourceCollection()
    data object Polls : DataSourceCollection()
    data object PollVotes : DataSourceCollection()
    data object Follows : DataSourceCollection()
    data object Notifications : DataSourceCollection()
    data object AdsBreak : DataSourceCollection()

    /**
     * The scope is used only by the Devices branch, which shares its mapped flow there via
     * stateIn; the other branches ignore it. Every call builds and returns a new flow instance.
     */
    fun collectionName(coroutineScope: CoroutineScope): StateFlow<String?> =
        when (this) {
            is Users -> MutableStateFlow("users")
            is Programs -> MutableStateFlow("programs")
            is UserPrograms -> MutableStateFlow("userPrograms")
            is Lives -> MutableStateFlow("lives")
            is Media -> MutableStateFlow("media")
            is Contestants -> MutableStateFlow("actors")
            is MediaLikes -> MutableStateFlow("mediaLikes")
            is CommentsLikes -> MutableStateFlow("commentsLikes")
            is Comments -> MutableStateFlow("comments")
            is Categories -> MutableStateFlow("categories")
            is Polls -> MutableStateFlow("polls")
            is PollVotes -> MutableStateFlow("pollVotes")
            is Follows -> MutableStateFlow("follows")
            is Notifications -> MutableStateFlow("notifications")
            is AdsBreak -> MutableStateFlow("adsBreak")
            is Rails -> MutableStateFlow("rails")
            is Announcements -> MutableStateFlow("announcements")
            is RankingCampaigns -> MutableStateFlow("ranking-campaigns")
            // Device collections live under the current user, so the name follows the user id.
            is Devices -> userIdFlow.map {
                // The initial value passed to stateIn comes from the current user id, so the flow
                // has a path before the mapping first runs. WhileSubscribed(5000) keeps the
                // mapping active for 5 seconds after the last subscriber leaves.
                getDeviceCollectionName(it)
            }.stateIn(
                coroutineScope,
                SharingStarted.WhileSubscribed(5000),
                getDeviceCollectionName(userIdFlow.value)
            )
        }


    /**
     * A null userId gives null and no path; for example "u1" gives "users/u1/devices". The Devices
     * branch always passes a non-null String, so there it always yields a path.
     */
    fun getDeviceCollectionName(userId: String?): String? =
        userId?.let { "users/$userId/devices" }

    /**
     * Puts nine cases in the true group and the other ten in the false group.
     */
    private fun isProgramFiltered() = when (this) {
        is Users -> false
        is Devices -> false
        is Programs -> false
        is UserPrograms -> false
        is AdsBreak -> false
        is Comments -> false
        is CommentsLikes -> false
        is MediaLikes -> false
        is Follows -> false
        is PollVotes -> false
        is Categories -> true
        is Contestants -> true
        is Lives -> true
        is Media -> true
        is Polls -> true
        is Rails -> true
        is Announcements -> true
        is Notifications -> true
        is RankingCampaigns -> true
    }

    /**
     * The label is separate from the collection path: Contestants is labelled "Contestants"
     * although its path is "actors". Rails and Announcements return lowercase strings that match
     * their paths.
     */
    val name: String
        get() = when (this) {
            is Users -> "Users"
            is Programs -> "Programs"
            is UserPrograms -> "UserPrograms"
            is Lives -> "Lives"
            is Media -> "Media"
            is Contestants -> "Contestants"
            is MediaLikes -> "MediaLikes"
            is CommentsLikes -> "CommentsLikes"
            is Comments -> "Comments"
            is Categories -> "Categories"
            is Polls -> "Polls"
            is PollVotes -> "PollVotes"
            is Follows -> "Follows"
            is Notifications -> "Notifications"
            is AdsBreak -> "AdsBreak"
            is Devices -> "Devices"
            is Rails -> "rails"
            is Announcements -> "announcements"
            is RankingCampaigns -> "RankingCampaigns"

        }

}
