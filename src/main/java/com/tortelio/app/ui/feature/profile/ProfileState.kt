/*
 * Models the profile screen as either a read-only view of a user or an edit form that also carries
 * update progress, an optional integer error, per-field error flags and a dialog flag.
 */
package com.tortelio.app.ui.feature.profile

import com.tortelio.app.models.User

/**
 * Both variants expose the user through this shared property, so it can be read without checking
 * the variant.
 */
sealed class ProfileState(open val user: User) {
    data class ViewState(override val user: User) : ProfileState(user)
    data class EditState(
        override val user: User,
        val updating: Boolean = false,
        val updated: Boolean = false,
        val error: Int? = null,
        val isEmailError: Boolean = false,
        val isNicknameError: Boolean = false,
        val isGenderError: Boolean = false,
        val isAgeError: Boolean = false,
        val showErrorDialog: Boolean = false
    ) : ProfileState(user)
}
