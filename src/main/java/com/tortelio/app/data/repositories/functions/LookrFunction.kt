/*
 * Describes each callable remote function as a value that bundles the function name, a request
 * body built from its constructor arguments, and the parser that turns the reply into the result
 * type R. Each nested type fixes all three when it is constructed, so callers only pick a subtype
 * and pass its arguments. Most subtypes yield Boolean through BooleanResultParser.
 * UserEmailExists, ChatAuthentication and UserUpdate instead yield a raw map through
 * ObjectResultParser.
 */
package com.tortelio.app.data.repositories.functions

import android.net.Uri
import com.tortelio.app.models.Sex

/**
 * The type parameter R ties each subtype's declared result type to its parser, so a subtype
 * answering Boolean must supply a FunctionResultParser<Boolean>.
 */
sealed class LookrFunction<R>(
    val name: String,
    val body: Map<String, Any?>,
    val parser: FunctionResultParser<R>
) {
    /**
     * Following and unfollowing send the same body under the key "category" and differ only in the
     * function name.
     */
    data class FollowCategory(
        val categoryId: String
    ) : LookrFunction<Boolean>(
        name = "followCreate",
        body = mutableMapOf("category" to categoryId),
        parser = BooleanResultParser
    )

    data class UnfollowCategory(
        val categoryId: String
    ) : LookrFunction<Boolean>(
        name = "followDelete",
        body = mutableMapOf("category" to categoryId),
        parser = BooleanResultParser
    )

    /**
     * The body key here is "mediaId", while LikeMedia and UnlikeMedia send the same kind of id
     * under "media".
     */
    data class PublishComment(
        val mediaId: String,
        val comment: String
    ) : LookrFunction<Boolean>(
        name = "commentCreate",
        body = mutableMapOf("mediaId" to mediaId, "comment" to comment),
        parser = BooleanResultParser
    )

    data class LikeMedia(
        val mediaId: String
    ) : LookrFunction<Boolean>(
        name = "mediaLikeCreate",
        body = mutableMapOf("media" to mediaId),
        parser = BooleanResultParser
    )

    data class UnlikeMedia(
        val mediaId: String
    ) : LookrFunction<Boolean>(
        name = "mediaLikeDelete",
        body = mutableMapOf("media" to mediaId),
        parser = BooleanResultParser
    )

    data class LikeComment(
        val commentId: String
    ) : LookrFunction<Boolean>(
        name = "commentLikeCreate",
        body = mutableMapOf("comment" to commentId),
        parser = BooleanResultParser
    )

    data class UnlikeComment(
        val commentId: String
    ) : LookrFunction<Boolean>(
        name = "commentLikeDelete",
        body = mutableMapOf("comment" to commentId),
        parser = BooleanResultParser
    )

    data class UserAvatarUpdate(
        val publicAvatarUrl: String
    ) : LookrFunction<Boolean>(
        name = "userAvatarUpdate",
        body = mutableMapOf("avatar" to publicAvatarUrl),
        parser = BooleanResultParser
    )

    /**
     * The reply is returned unparsed as a map rather than reduced to a Boolean.
     */
    data class UserEmailExists(
        val email: String
    ) : LookrFunction<Map<String, Any?>>(
        name = "userEmailExists",
        body = mutableMapOf("email" to email),
        parser = ObjectResultParser
    )

    data class UserProfileCreate(
        val firstName: String,
        val lastName: String,
        val nickname: String?
    ) : LookrFunction<Boolean>(
        name = "userProfileCreate",
        body = mutableMapOf<String, Any?>(
            "firstName" to firstName,
            "lastName" to lastName
        ).apply {
            // A null nickname leaves the key out entirely. For example, ("Ann", "Lee", null) sends
            // only firstName and lastName.
            if (nickname != null) {
                this["nickname"] = nickname
            }
        },
        parser = BooleanResultParser
    )

    /**
     * This is a plain class with no arguments and an empty body, so two instances are never equal,
     * unlike the data-class subtypes.
     */
    class ChatAuthentication : LookrFunction<Map<String, Any?>>(
        name = "chatAuthentication",
        body = mutableMapOf<String, Any?>(),
        parser = ObjectResultParser
    )

    /**
     * The "avatar" key is always present, holding null when avatar is null, while age and sex are
     * left out when null.
     */
    data class UserUpdate(
        val id: String,
        val email: String,
        val nickname: String,
        val avatar: Uri?,
        val age: Int?,
        val sex: Sex?
    ) : LookrFunction<Map<String, Any?>>(
        name = "userUpdate",
        body = mutableMapOf<String, Any?>(
            "id" to id,
            "email" to email,
            "nickname" to nickname,
            "avatar" to avatar?.toString()
        ).apply {
            if (age != null) {
                this["age"] = age
            }

            if (sex != null) {
                // The body carries the value property of Sex, not the Sex object itself.
                this["sex"] = sex.value
            }
        },
        parser = ObjectResultParser
    )

    data class NicknameReservationCreate(
        val nickname: String
    ) : LookrFunction<Boolean>(
        name = "nicknameReservationCreate",
        body = mutableMapOf("nickname" to nickname),
        parser = BooleanResultParser
    )

    /**
     * The program id travels under the key "program".
     */
    data class EnableProgramNotification(
        val programId: String
    ) : LookrFunction<Boolean>(
        name = "enableProgramNotification",
        body = mutableMapOf("program" to programId),
        parser = BooleanResultParser
    )

    /**
     * The timestamp is read once, when the instance is built. Re-sending the same instance reuses
     * that time, and equality compares only the poll and choice ids.
     */
    data class SendPollChoice(
        val pollID: String,
        val choiceID: String
    ) : LookrFunction<Boolean>(
        name = "pollVoteCreate",
        body = mutableMapOf<String, Any?>(
            "poll" to pollID,
            "choice" to choiceID,
            "timestamp" to System.currentTimeMillis()
        ),
        parser = BooleanResultParser
    )

    /**
     * The body keys repeat the property names exactly.
     */
    data class RankingCampaignVoteCreate(
        val rankingCampaignId: String,
        val actorId: String
    ) : LookrFunction<Boolean>(
        name = "rankingCampaignVoteCreate",
        body = mutableMapOf<String, Any?>(
            "rankingCampaignId" to rankingCampaignId,
            "actorId" to actorId
        ),
        parser = BooleanResultParser
    )
}
