/*
 * Supplies a flow of the ids of comments one user has liked, drawn from the comment-likes
 * collection by the inherited id source, which takes each id from a document with parseId.
 */
package com.tortelio.app.data.dataSources.idsDataSources

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import com.tortelio.app.data.dataSources.common.FirestoreDocumentIdDataSource
import com.tortelio.app.di.DefaultCoroutineScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Singleton
class LikedCommentIdsDataSource @Inject constructor(
    @DefaultCoroutineScope private val coroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentIdDataSource(coroutineScope, firestore, DataSourceCollection.CommentsLikes) {

    /**
     * Single condition: the like's userId field equals the given id.
     */
    fun likedCommentIdsFlow(userId: String): Flow<List<String>> =
        idsFlow(listOf(DataSourceCondition.FieldEquals("userId", userId)))

    override fun parseId(document: DocumentSnapshot): String? {
        // Null when the document has no data or no commentId field; a non-string value makes the
        // cast throw.
        return document.data?.get("commentId") as String?
    }
}
