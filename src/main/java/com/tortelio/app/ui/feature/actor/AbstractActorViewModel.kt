/*
 * Fixes the State, Action and Effect types and the starting State() for actor screens, and has
 * subclasses report login and expose and shrink the remaining vote time.
 */
package com.tortelio.app.ui.feature.actor

import androidx.compose.runtime.State
import com.tortelio.app.ui.utils.StateViewModel

/**
 * Abstract base of the actor-side view models.
 */
abstract class AbstractActorViewModel : StateViewModel<ActorViewModel.State, ActorViewModel.Action, ActorViewModel.Effect>(initialState = ActorViewModel.State()) {

    abstract fun isLogged(): Boolean

    abstract val restVoteDurationState: State<Double?>

    abstract fun decrementVoteDuration()
}
