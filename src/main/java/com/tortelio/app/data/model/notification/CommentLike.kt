/*
 * Value describing a like on a comment: who liked it, when, and the comment text.
 */
package com.tortelio.app.data.model.notification

import android.net.Uri
import java.util.Date

data class CommentLike(
        val createdAt: Date,
        val userThumbnail: Uri,
        val userNickname: String,
        val comment: String) {}
