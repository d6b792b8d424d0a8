/*
 * Runs UserRepositoryImpl.update against Firebase Auth and Firestore, built from the same parts
 * the app uses, with a plain SharedPreferences file under UserDao. One test expects a nickname
 * already held in another user's document to be refused with NicknameAlreadyUsed; the other
 * expects a valid update to be written to that user's document and to become the repository's
 * current user. signUp records each new account so that @After can delete its users document and
 * then the account.
 */
package com.tortelio.app.data.repositories.user

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.tortelio.app.data.dataSources.documentsDataSources.UsersDataSource
import com.tortelio.app.data.database.UserDao
import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.data.repositories.functions.FunctionsServiceImpl
import com.tortelio.app.models.User
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile update as the app joins it: repository, callable functions client, users source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryImplTest {
    private val firestore = FirebaseFirestore.getInstance()
    private val auth = FirebaseAuth.getInstance()
    private val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Keeps emails and nicknames from clashing with other runs against the same backends.
     */
    private val key = UUID.randomUUID().toString().take(8)
    private val accounts = mutableListOf<FirebaseUser>()
    /**
     * JUnit creates a new instance for each test, so each test gets its own repository and data
     * source.
     */
    private val repository = UserRepositoryImpl(
        FirebaseStorage.getInstance(),
        UsersDataSource(io, firestore),
        UserDao(ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("test", Context.MODE_PRIVATE)),
        FunctionsServiceImpl()
    )

    /** A new account, signed in. */
    private fun signUp(name: String) =
        auth.createUserWithEmailAndPassword("$name-$key@x.io", "secret1").result.user!!.also { accounts += it }

    @After
    fun clear() {
        // The users document is deleted first, followed by the account it belongs to.
        accounts.forEach {
            firestore.collection("users").document(it.uid).delete()
            it.delete()
        }
        io.cancel()
    }

    @Test
    fun aNicknameHeldByAnotherUserIsRefusedAsAlreadyUsed() {
        val other = signUp("other")
        // Only the other user has a document holding this nickname; me has none when it calls
        // update.
        firestore.collection("users").document(other.uid).set(mapOf("id" to other.uid, "nickname" to "nick_$key"))
        val me = signUp("me")

        // runBlocking rethrows the exception from the suspend call, so assertThrows can see it.
        assertThrows(OhoException.OnBoarding.NicknameAlreadyUsed::class.java) {
            runBlocking { repository.update(User(id = me.uid, email = me.email!!, nickname = "nick_$key")) }
        }
    }

    @Test
    fun aValidUpdateLandsInTheUsersDocumentAndBecomesTheCurrentUser() = runBlocking {
        val me = signUp("me")

        repository.update(User(id = me.uid, email = me.email!!, nickname = "nick_$key", age = 30))

        val stored = firestore.collection("users").document(me.uid).get().result.data!!
        assertEquals("nick_$key", stored["nickname"])
        // Firestore stores the integer 30 as a Long, so that is how it reads back.
        assertEquals(30L, stored["age"])
        assertEquals("nick_$key", repository.getCurrentUser()?.nickname)
        // The User passed to update had no completedAt, so update must fill one in.
        assertNotNull(repository.getCurrentUser()?.completedAt)
    }
}
