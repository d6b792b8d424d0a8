/*
 * Defines the call shapes that use cases implement, either plain or suspending, with or without an
 * input, and returning a value or a flow, all through the invoke operator so that callers can
 * write useCase(input).
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.OhoException
import kotlinx.coroutines.flow.Flow

/**
 * The nested interfaces do not extend IUseCase or Suspended, so each use case implements one of
 * them directly.
 */
sealed interface IUseCase {
    operator fun invoke()

    fun interface Input<Input> {
        operator fun invoke(input: Input)
    }

    fun interface Output<Output> {
        operator fun invoke(): Output
    }

    fun interface InputOutput<Input, Output> {
        operator fun invoke(input: Input): Output
    }

    sealed interface Suspended {
        interface Input<Input> {
            @Throws(OhoException::class, OhoException.Auth.InvalidEmail::class)
            suspend operator fun invoke(input: Input)
        }

        interface Output<Output> {
            suspend operator fun invoke(): Output
        }

        interface InputOutput<Input, Output> {
            @Throws(OhoException.Auth::class, OhoException.OnBoarding.UploadAvatarError::class)
            suspend operator fun invoke(input: Input): Output
        }

        interface OutputFlow<Output> {
            suspend operator fun invoke(): Flow<Output>
        }

        interface InputOutputFlow<Input, Output> {
            suspend operator fun invoke(input: Input): Flow<Output>
        }

        @Throws(OhoException.DeleteAccount::class)
        suspend operator fun invoke()
    }
}
