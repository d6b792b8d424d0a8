/*
 * Models in-app notifications as a closed set of variants and builds them from Firestore
 * documents. The factory reads the id, the createdAt timestamp and the type tag, then uses a
 * Jackson ObjectMapper to convert the nested data map into the payload class the tag selects.
 */
package com.tortelio.app.data.model.notification

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import java.util.Date

sealed class LookrNotification(val id: String, val createdAt: Date) {
   data class Poll(val identifier: String, val date: Date, val data: NotificationPoll) : LookrNotification(identifier, date)
   data class NewVideo(val identifier: String, val date: Date, val data: com.tortelio.app.data.model.notification.NewVideo) : LookrNotification(identifier, date)
   data class CommentLike(val identifier: String, val date: Date, val data: com.tortelio.app.data.model.notification.CommentLike) : LookrNotification(identifier, date)

   companion object {
      fun fromDocumentSnapshot(document: DocumentSnapshot, mapper: ObjectMapper): LookrNotification {
         val data = document.data ?: throw Exception("Cannot convert DocumentSnapshot to json map")
         // getValue throws when a key is absent and each cast throws on a wrong type, so a
         // malformed document fails here rather than yielding a partial notification.
         val id = data.getValue("id") as String
         val timestamp = data.getValue("createdAt") as Timestamp
         val date = timestamp.toDate()
         val type = data.getValue("type") as String
         val notification_data = data["data"] as Map<*, *>
         // For example, type "commentLike" converts the map into the CommentLike payload; any
         // unrecognised tag falls to the else branch and throws.
         return when (type) {
            "poll" -> Poll(id, date, mapper.convertValue(notification_data, NotificationPoll::class.java))
            "newVideo" -> NewVideo(id, date, mapper.convertValue(notification_data, com.tortelio.app.data.model.notification.NewVideo::class.java))
            "commentLike" -> CommentLike(id, date, mapper.convertValue(notification_data, com.tortelio.app.data.model.notification.CommentLike::class.java))
            else -> {
               throw Exception("Unknown notification type `$type`")
            }
         }
      }
   }
}
