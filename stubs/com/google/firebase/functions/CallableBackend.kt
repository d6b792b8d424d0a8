// Stand-in for the app's callable backend (its cloud functions cannot be had): each function the
// app calls by name, run against the Firestore and Auth stand-ins and writing the collections and
// fields the app's data sources read. The caller is FirebaseAuth's current user; every function
// but userEmailExists refuses a signed-out caller with UNAUTHENTICATED. The real backend makes a
// user's users/{uid} document when the account is created; here it is made on the account's first
// call (the app asks for a chat token right after sign-up). Refusals are error codes of the form
// the app matches: BAD_REQUEST_<WHAT>[_AT_<FIELD>], CONFLICT_<WHAT>, NOT_FOUND_<WHAT>.
package com.google.firebase.functions

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import java.util.UUID

internal object CallableBackend {

    private val db get() = FirebaseFirestore.getInstance()
    private val auth get() = FirebaseAuth.getInstance()

    private val nicknamePattern = Regex("[A-Za-z0-9._-]+")

    @Synchronized
    fun run(name: String, body: Map<String, Any?>): Any? {
        if (name == "userEmailExists") {
            val email = body.text("email")
            if (!auth.isEmail(email)) refuse("BAD_REQUEST_INVALID_EMAIL_AT_EMAIL")
            return mapOf("isEmailAlreadyTaken" to (auth.find(email) != null))
        }
        val account = auth.currentUser ?: refuse("UNAUTHENTICATED")
        val uid = account.uid
        val user = doc("users", uid)
        if (!user.exists()) user.set(mapOf("id" to uid, "email" to account.email, "isVoteActive" to true))
        val now = Timestamp.now()
        when (name) {
            "chatAuthentication" -> return mapOf("token" to UUID.randomUUID().toString())
            "userProfileCreate" -> {
                val nickname = body["nickname"] as String?
                nickname?.let { checkNickname(it, uid) }
                user.update(mapOf("firstName" to body.text("firstName"), "lastName" to body.text("lastName")) +
                    listOfNotNull(nickname?.let { "nickname" to it }))
            }
            "userUpdate" -> {
                val id = body.text("id")
                if (id != uid || auth.accounts[id] == null) refuse("NOT_FOUND_USER_NOT_FOUND")
                val nickname = body.text("nickname")
                checkNickname(nickname, uid)
                val email = body.text("email")
                if (!auth.isEmail(email)) refuse("BAD_REQUEST_INVALID_EMAIL_AT_EMAIL")
                if (auth.find(email).let { it != null && it.uid != uid } || holders("users", "email", email, uid))
                    refuse("CONFLICT_EMAIL_ALREADY_USED")
                // Finishing the profile completes the onboarding: completedAt is set once.
                user.update(
                    mapOf("email" to email, "nickname" to nickname, "avatar" to body["avatar"]) +
                        listOf("age", "sex").filter { body.containsKey(it) }.associateWith { body[it] } +
                        ("completedAt" to (user.data?.get("completedAt") ?: now))
                )
                return user.data
            }
            "nicknameReservationCreate" -> {
                val nickname = body.text("nickname")
                checkNickname(nickname, uid)
                doc("nicknameReservations", nickname.lowercase()).set(mapOf("nickname" to nickname, "user" to uid, "createdAt" to now))
            }
            "userAvatarUpdate" -> user.update(mapOf("avatar" to body.text("avatar")))
            "pollVoteCreate" -> {
                val pollId = body.text("poll")
                val choice = body.text("choice")
                val poll = doc("polls", pollId).data ?: refuse("NOT_FOUND_POLL_NOT_FOUND")
                if (poll["isEnded"] == true) refuse("BAD_REQUEST_POLL_ENDED")
                if ((poll["choices"] as? List<*>).orEmpty().none { (it as? Map<*, *>)?.get("id") == choice })
                    refuse("BAD_REQUEST_INVALID_CHOICE_AT_CHOICE")
                val timestamp = (body["timestamp"] as? Number)?.let { Timestamp(Date(it.toLong())) } ?: now
                // One vote per user and poll: voting again replaces the choice.
                doc("pollVotes", "${uid}_$pollId").set(
                    mapOf("id" to "${uid}_$pollId", "user" to uid, "poll" to pollId, "choice" to choice,
                        "pollType" to poll["type"], "createdAt" to timestamp)
                )
            }
            "rankingCampaignVoteCreate" -> {
                val campaign = doc("ranking-campaigns", body.text("rankingCampaignId"))
                val data = campaign.data ?: refuse("NOT_FOUND_RANKING_CAMPAIGN_NOT_FOUND")
                if (data["hasStarted"] != true || data["isEnded"] == true) refuse("BAD_REQUEST_RANKING_CAMPAIGN_NOT_RUNNING")
                val counts = (data["votesDetails"] as? Map<*, *>).orEmpty()
                    .mapKeys { it.key.toString() }
                    .mapValuesTo(LinkedHashMap()) { ((it.value as? Map<*, *>)?.get("votesCount") as? Number)?.toLong() ?: 0L }
                val actorId = body.text("actorId")
                counts[actorId] = (counts[actorId] ?: 0L) + 1
                val total = counts.values.sum()
                val ranked = counts.entries.sortedByDescending { it.value }.map { it.key }
                campaign.update(
                    mapOf(
                        "votesTotal" to total,
                        "votesDetails" to counts.mapValues { (actor, votes) ->
                            mapOf("percentage" to votes * 100.0 / total, "position" to ranked.indexOf(actor) + 1, "votesCount" to votes)
                        }
                    )
                )
            }
            "mediaLikeCreate", "mediaLikeDelete" -> {
                val mediaId = body.text("media")
                val media = doc("media", mediaId)
                val data = media.data ?: refuse("NOT_FOUND_MEDIA_NOT_FOUND")
                val like = doc("mediaLikes", "${uid}_$mediaId")
                toggle(like, name == "mediaLikeCreate", media, "likesCount") {
                    mapOf("id" to like.id, "mediaId" to mediaId, "userId" to uid, "createdAt" to now, "media" to data) +
                        author(user)
                }
            }
            "commentCreate" -> {
                val mediaId = body.text("mediaId")
                val media = doc("media", mediaId)
                if (!media.exists()) refuse("NOT_FOUND_MEDIA_NOT_FOUND")
                val comment = db.collection("comments").document()
                comment.set(
                    mapOf("id" to comment.id, "mediaId" to mediaId, "userId" to uid, "comment" to body.text("comment"),
                        "createdAt" to now, "likesCount" to 0) + author(user)
                )
                media.update(mapOf("commentsCount" to count(media, "commentsCount") + 1))
            }
            "commentLikeCreate", "commentLikeDelete" -> {
                val commentId = body.text("comment")
                val comment = doc("comments", commentId)
                if (!comment.exists()) refuse("NOT_FOUND_COMMENT_NOT_FOUND")
                val like = doc("commentsLikes", "${uid}_$commentId")
                toggle(like, name == "commentLikeCreate", comment, "likesCount") {
                    mapOf("id" to like.id, "commentId" to commentId, "userId" to uid, "createdAt" to now)
                }
            }
            "followCreate" -> {
                val category = body.text("category")
                doc("follows", "${uid}_$category").set(mapOf("id" to "${uid}_$category", "user" to uid, "category" to category))
            }
            "followDelete" -> doc("follows", "${uid}_${body.text("category")}").delete()
            "enableProgramNotification" -> {
                val programId = body.text("program")
                val userProgram = doc("userPrograms", "${uid}_$programId")
                userProgram.set(
                    mapOf("userId" to uid, "programId" to programId, "applied" to (userProgram.data?.get("applied") ?: false),
                        "notificationsEnabled" to true)
                )
            }
            else -> refuse("NOT_FOUND_FUNCTION_NOT_FOUND")
        }
        return true
    }

    /** Refuses a nickname that is malformed, or held (used or reserved) by another user. */
    private fun checkNickname(nickname: String, uid: String) {
        when {
            nickname.length < 3 -> refuse("BAD_REQUEST_NICKNAME_TOO_SHORT")
            nickname.length > 20 -> refuse("BAD_REQUEST_NICKNAME_TOO_LONG")
            !nicknamePattern.matches(nickname) -> refuse("BAD_REQUEST_NICKNAME_INVALID")
            holders("users", "nickname", nickname, uid) ||
                doc("nicknameReservations", nickname.lowercase()).data.let { it != null && it["user"] != uid } ->
                refuse("CONFLICT_NICKNAME_ALREADY_USED")
        }
    }

    /** Whether a document of [collection] other than [uid]'s has [value] in [field], ignoring case. */
    private fun holders(collection: String, field: String, value: String, uid: String) =
        db.collection(collection).get().result.documents.any {
            it.id != uid && (it.data?.get(field) as? String).equals(value, ignoreCase = true)
        }

    /** Creates or deletes [like], keeping [counter] of [target] in step; a repeated call changes nothing. */
    private fun toggle(like: DocumentReference, create: Boolean, target: DocumentReference, counter: String, fields: () -> Map<String, Any?>) {
        if (like.exists() == create) return
        if (create) like.set(fields()) else like.delete()
        target.update(mapOf(counter to maxOf(0L, count(target, counter) + if (create) 1 else -1)))
    }

    /** The author fields the app's comment and like models show. */
    private fun author(user: DocumentReference) =
        mapOf("userNickname" to (user.data?.get("nickname") ?: ""), "userThumbnail" to user.data?.get("avatar"))

    private fun count(ref: DocumentReference, field: String) = (ref.data?.get(field) as? Number)?.toLong() ?: 0L

    private fun doc(collection: String, id: String) = db.collection(collection).document(id)

    private val DocumentReference.data get() = get().result.data

    private fun DocumentReference.exists() = get().result.exists()

    private fun Map<String, Any?>.text(key: String) =
        this[key] as? String ?: refuse("BAD_REQUEST_REQUIRED_AT_${key.uppercase()}")

    /**
     * The code travels only as the exception's message, whereas the FirebaseFunctionsException of
     * Cloud Functions also carries a Code and details, which these refusals lack.
     */
    private fun refuse(code: String): Nothing = throw FirebaseFunctionsException(code)
}
