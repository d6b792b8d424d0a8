/*
 * Loads one category through GetCategorieByIdUseCase and turns it into State for the category
 * screen. Each action enters through onAction. Load and Reload run the lookup in a viewModelScope
 * coroutine, OnDismissError clears the dialog flag, and OnMediaSelected emits a NavigateTo effect
 * carrying the replay route. The state starts as LOADING and becomes SUCCESS, with the category's
 * fields, or ERROR when the use case returns null. A content-loaded event is sent to
 * AmplitudeService only on success, after the state is updated.
 */
package com.tortelio.app.ui.feature.category

import androidx.lifecycle.viewModelScope
import com.tortelio.app.data.repositories.events.AmplitudeConfig
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.domain.GetCategorieByIdUseCase
import com.tortelio.app.models.Media
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.navigation.ScreenArg
import javax.inject.Inject
import kotlinx.coroutines.launch

class CategoryViewModel @Inject constructor(
    private val getCategoryByIdUseCase: GetCategorieByIdUseCase,
    private val amplitudeService: AmplitudeService
) : AbstractCategoryViewModel() {

    sealed class Action {
        data class Load(val idCategory: String, val fromScreen: Screen) : Action()
        data class Reload(val idCategory: String, val fromScreen: Screen) : Action()
        data object OnDismissError: Action()
        data class OnMediaSelected(val mediaSelected: String): Action()
    }

    sealed class Effect {
        data class NavigateTo(val route: String): Effect()
    }

    enum class Status {
        LOADING,
        SUCCESS,
        ERROR
    }

    data class State (
        val status: Status = Status.LOADING,
        val title: String? = null,
        val cover: String? = null,
        val description: String? = null,
        val medias: List<Media>? = null,
        val showErrorDialog: Boolean = false
    )

    override fun onAction(event: Action) {
        when(event) {
            is Action.Load -> load(event.idCategory, event.fromScreen)
            is Action.Reload -> reload(event.idCategory, event.fromScreen)
            is Action.OnMediaSelected -> sideEffect(Effect.NavigateTo( Screen.Replay.buildNavigateRoute(Pair(ScreenArg.ReplayId, event.mediaSelected))))
            Action.OnDismissError ->  updateState { it.copy(showErrorDialog = false) }
        }
    }

    private fun load(idCategory: String, fromScreen: Screen) {
        viewModelScope.launch {
            val category = getCategoryByIdUseCase(idCategory)

            if (category != null) {
                updateState { state ->
                    state.copy(
                        status = Status.SUCCESS,
                        title = category.title,
                        cover = category.cover,
                        description = category.description,
                        medias = category.medias?.filter { media -> media.isActive != false }
                    )
                }

                amplitudeService.contentLoaded(
                    contentId = category.id,
                    contentType = AmplitudeConfig.ContentType.CATEGORY,
                    fromScreen = with(AmplitudeConfig) { fromScreen.toAmplitudeFromScreen() }
                )
            } else {
                // This replaces the whole state instead of copying it, so the title, cover,
                // description and medias from an earlier success are cleared.
                updateState(State(status = Status.ERROR, showErrorDialog = true))
            }
        }
    }

    private fun reload(idCategory: String, fromScreen: Screen) {
        // load never sets LOADING itself, so this step is what shows loading again after an ERROR.
        // A plain Load keeps the previous status until the result arrives.
        updateState { it.copy(status = Status.LOADING) }
        load(idCategory, fromScreen)
    }
}
