/*
 * Renders the profile screen for the given state and slides horizontally between the read-only
 * view and the edit form. Each user interaction in either composable becomes a ProfileViewModel
 * action. The one exception is leaving the read-only view, which calls the caller's back callback
 * directly.
 */
package com.tortelio.app.ui.feature.profile

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * The BoxScope receiver means this must be called from inside a Box.
 */
@Composable
fun BoxScope.ProfileStateContent(
    value: ProfileState,
    visible: Boolean,
    viewModel: ProfileViewModel,
    onBackPressed: () -> Unit,
    context: Context
) {
    // The whole state is the target, keyed by its kind: a change of fields within the edit state
    // keeps the same content, so what was typed stays; only view to edit and back slides.
    AnimatedContent(
        targetState = value,
        contentKey = { it::class },
        transitionSpec = {
            if (initialState is ProfileState.EditState && targetState is ProfileState.EditState) {
                // Between two edit states only fields such as the updating or error flags differ;
                // they share a content key, so the content stays and nothing slides.
                EnterTransition.None togetherWith ExitTransition.None
            } else {
                // Both offsets are the full width. The incoming screen enters from the right edge
                // over 300 ms, while the outgoing one leaves toward the right over 500 ms, so the
                // exit outlasts the entry.
                slideInHorizontally(animationSpec = tween(300)) { it } togetherWith
                        slideOutHorizontally(animationSpec = tween(500)) { it }
            }
        }, label = "ProfileAnimation"
    ) { state ->
        when (state) {
            is ProfileState.ViewState -> {
                // Delete sends the user held by this view state, captured when this content was
                // composed.
                ProfileScreenViewState(
                    user = state.user,
                    onEditProfile = { viewModel.action(ProfileViewModel.Action.EditProfile) },
                    onDisconnect = { viewModel.action(ProfileViewModel.Action.SignOut) },
                    onDeleteAccount = {
                        viewModel.action(
                            ProfileViewModel.Action.DeleteProfile(
                                state.user
                            )
                        )
                    },
                    onBack = onBackPressed,
                )
            }

            is ProfileState.EditState -> {
                // The form reports fields in the order email, nickname, image, age, gender, but
                // the action takes image, email, nickname, gender, age. Gender is reduced to its
                // value and age turned into a string, each staying null when absent. Back here
                // goes through the view model with the current user instead of leaving the screen.
                ProfileEditViewState(
                    state = state,
                    onValidateEditProfile = { email, nickname, image, age, gender ->
                        viewModel.action(
                            ProfileViewModel.Action.UpdateUserProfile(
                                image,
                                email,
                                nickname, gender?.value, age?.toString()
                            )
                        )
                    },
                    onDismissError = {
                        viewModel.action(
                            ProfileViewModel.Action.DismissErrorDialog(
                                state.user
                            )
                        )
                    },
                    onAvatarSelected = {
                        viewModel.action(
                            ProfileViewModel.Action.OnSelectAvatar(
                                context,
                                it
                            )
                        )
                    },
                    onBack = {
                        viewModel.action(
                            ProfileViewModel.Action.OnBackEditProfile(state.user)
                        )
                    }
                )
            }
        }
    }
}
