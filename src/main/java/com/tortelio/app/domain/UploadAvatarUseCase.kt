/*
 * Passes an image Uri and its file extension to the user repository for avatar upload and returns
 * the Uri the repository gives back.
 */
package com.tortelio.app.domain

import android.net.Uri
import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.data.repositories.user.UserRepository
import javax.inject.Inject

class UploadAvatarUseCase @Inject constructor(
    private val userRepository: UserRepository
) : IUseCase.Suspended.InputOutput<UploadAvatarUseCase.Input, Uri> {
    data class Input(
        val uri: Uri,
        val extension: String,
    )

    /**
     * Kotlin has no checked exceptions, so this only declares the exception to Java callers.
     */
    @Throws(OhoException.OnBoarding.UploadAvatarError::class)
    override suspend fun invoke(input: Input): Uri {
        return userRepository.uploadAvatar(input.uri, input.extension)
    }
}
