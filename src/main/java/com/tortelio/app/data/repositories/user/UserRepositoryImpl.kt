/*
 * Holds the signed-in user in memory, mirrors it into a state flow for observers, and wraps
 * backend calls for profile updates, nickname reservation, email checks and avatar upload. Every
 * write goes through setUser and the backing setter, so getCurrentUser and getUserFlow stay in
 * step. update sends the profile to a backend function and turns its error text into typed
 * exceptions. On success it re-reads the user and stores that copy. voteTimer is not cached here;
 * reads and writes go straight to the DAO.
 */
package com.tortelio.app.data.repositories.user

import android.net.Uri
import android.webkit.MimeTypeMap
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.storageMetadata
import com.tortelio.app.data.dataSources.documentsDataSources.UsersDataSource
import com.tortelio.app.data.database.UserDao
import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.data.repositories.functions.FunctionsService
import com.tortelio.app.data.repositories.functions.LookrFunction
import com.tortelio.app.extensions.boolean
import com.tortelio.app.models.User
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class UserRepositoryImpl @Inject constructor(
    private val storage: FirebaseStorage,
    private val usersDataSource: UsersDataSource,
    private val userDao: UserDao,
    private val functionsService: FunctionsService
) : UserRepository {
    /**
     * Starts as null, so collectors see null until setUser is first called.
     */
    private val _userFlow = MutableStateFlow<User?>(null)

    private var _currentUser: User? = null
        set(value) {
            field = value
            _userFlow.update { value }
        }
    override var voteTimer: Long?
        get() = userDao.userVoteTimer
        set(value) {
            userDao.userVoteTimer = value
        }

    override fun getCurrentUser(): User? = _currentUser

    override fun getUserFlow(): Flow<User?> = _userFlow

    override fun setUser(user: User?) {
        _currentUser = user
    }

    override suspend fun update(user: User){
        val functionCall = LookrFunction.UserUpdate(
            id = user.id,
            email = user.email,
            nickname = user.nickname,
            avatar = user.avatar,
            age = user.age,
            sex =  user.sex
        )
        val result = functionsService.call(functionCall)
        result.onFailure {
            val errorMessage = it.localizedMessage
            // Branches are tried top to bottom on substrings of the message, and the first match
            // wins; a null message skips every check and ends in OnBoardingError with "Unknown
            // error".
            when{
                errorMessage?.contains("BAD_REQUEST_NICKNAME_INVALID") == true ->  throw OhoException.OnBoarding.NickNameInvalid(errorMessage)
                errorMessage?.contains("BAD_REQUEST_NICKNAME_TOO_SHORT") == true -> throw OhoException.OnBoarding.NickNameTooShort(errorMessage)
                errorMessage?.contains("BAD_REQUEST_NICKNAME_TOO_LONG") == true -> throw OhoException.OnBoarding.NickNameTooLong(errorMessage)
                errorMessage?.contains("CONFLICT_NICKNAME_ALREADY_USED") == true ->  throw OhoException.OnBoarding.NicknameAlreadyUsed(errorMessage)
                errorMessage?.contains("CONFLICT_EMAIL_ALREADY_USED") == true -> throw OhoException.OnBoarding.EmailAlreadyUsed(errorMessage)
                errorMessage?.contains("NOT_FOUND_USER_NOT_FOUND") == true -> throw OhoException.OnBoarding.UserNotFound(errorMessage)
                else -> throw OhoException.OnBoarding.OnBoardingError(errorMessage ?: "Unknown error")
            }
        }.onSuccess {
            val map = it as Map<*, *>
            // The stored user is replaced by a fresh read rather than the passed-in object, and
            // getUserById throws if the data source returns null.
            setUser(getUserById(user.id))
        }
    }
    override suspend fun checkNicknameAvailability(nickname: String): Boolean{
        val result = functionsService.call(LookrFunction.NicknameReservationCreate(nickname))
        return result.boolean()
    }

    override suspend fun uploadAvatar(uri: Uri, extension: String): Uri = try {
        // A random UUID gives each upload its own object, e.g. extension "png" yields
        // /avatars/<uuid>.png.
        val path = "/avatars/${UUID.randomUUID()}.$extension"
        // Unknown extensions give a null MIME type, so contentType is left unset in the metadata.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

        Timber.i("Uploading to $path with $mimeType")

        val metadata = storageMetadata {
            contentType = mimeType
        }

        val avatarRef = storage.reference.child(path)
        avatarRef.putFile(uri, metadata).await()
        // The download URL is requested only after the upload has finished. Any failure from
        // either step is rethrown as UploadAvatarError carrying the message text.
        avatarRef.downloadUrl.await()
    }
    catch (e: Exception) {
        throw OhoException.OnBoarding.UploadAvatarError(e.message.toString())
    }

    override suspend fun userEmailExists(email: String): Boolean {
        val functionCall = LookrFunction.UserEmailExists(email)
        val result = functionsService.call(functionCall)
        return result.onFailure {
            // Only this exact message becomes InvalidEmail; any other failure throws
            // UserEmailExists.
            when (it.message.toString()) {
                "BAD_REQUEST_INVALID_EMAIL_AT_EMAIL" -> throw OhoException.Auth.InvalidEmail()
                else -> throw OhoException.UserEmailExists(it.message.toString())
            }
        }.map { it as Map<*, *>? }.getOrNull()?.get("isEmailAlreadyTaken") as Boolean? ?: false
    }

    override suspend fun getUserById(id: String): User {
        val user = usersDataSource.getUserById(id)
        Timber.d("User: $user")
        // A null from the data source becomes SignIn.UserNotFound, so callers never receive null.
        return user ?: throw OhoException.SignIn.UserNotFound
    }
}
