/*
 * Defines a sealed hierarchy of exception types grouped by feature, so a when over OhoException or
 * one of its nested sealed classes can be checked for exhaustiveness. Data classes carry a message
 * that overrides Exception's own, and data objects are single shared instances.
 */
package com.tortelio.app.data.repositories

sealed class OhoException : Exception() {
    sealed class Auth : OhoException() {
        /**
         * The message defaults to an empty string, so this can be thrown with no argument; as a
         * data class, two instances with equal messages compare equal whatever their stack traces.
         */
        data class BadCredentials(override val message: String = "") : Auth()

        data class EmailAlreadyUsed(override val message: String = "") : Auth()
        data class InvalidEmail(override val message: String = "") : Auth()
        data class PasswordNotCorrect(override val message: String = "") : Auth()

    }


    sealed class Program : OhoException() {
        data object EmptyProgramList : Program()
    }


    /**
     * Data objects here pass no message to Exception(), so their message property is null.
     */
    data object NoInternet : OhoException()

    sealed class Live : OhoException() {
        data object EmptyLiveList : Program()
    }


    data class ParseError(override val message: String) : OhoException()


    data class CreateAccount(override val message: String) : OhoException()

    data class DeleteAccount(override val message: String) : OhoException()

    data class RankingCampaign(override val message: String) : OhoException()

    // --- onBoarding EXCEPTIONS ---
    sealed class OnBoarding : OhoException() {
        /**
         * Distinct from Auth.EmailAlreadyUsed, and unlike it requires a message.
         */
        data class EmailAlreadyUsed(override val message: String) : OnBoarding()
        data class OnBoardingError(override val message: String) : OnBoarding()
        data class UserNotFound(override val message: String) : OnBoarding()
        data class NicknameAlreadyUsed(override val message: String) : OnBoarding()
        data class UploadAvatarError(override val message: String) : OnBoarding()
        data class NickNameTooLong(override val message: String) : OnBoarding()
        data class NickNameTooShort(override val message: String) : OnBoarding()
        data class NickNameInvalid(override val message: String) : OnBoarding()
    }

    sealed class Chat : OhoException() {
        data class UnableToConnect(override val message: String) : Chat()
        data class InvalidToken(override val message: String) : Chat()
    }

    sealed class SignIn() : OhoException() {
        data object EmailNotFound : SignIn()
        data class UserNotAuthenticated(override val message: String) : SignIn()
        /**
         * A separate type from Auth.BadCredentials, so a branch for one does not match the other.
         */
        data class BadCredentials(override val message: String) : SignIn()
        data object UserNotFound : SignIn()
        /**
         * Only this SignIn case has a non-empty default message.
         */
        data class EmailExists(override val message: String = "Error checking existing email") : SignIn()
    }

    /**
     * Sits directly under OhoException, outside every nested sealed group, so no group's branch
     * matches it.
     */
    data class SignInUser(override val message: String) : OhoException()
    data class UserEmailExists(override val message: String) : OhoException()
    data class AutoSignIn(override val message: String) : OhoException()
    data class ResetPassword(override val message: String) : OhoException()
    data class UpdateEmail(override val message: String) : OhoException()
}
