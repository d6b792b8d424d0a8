/*
 * Drives a media search screen: it loads the category list, runs searches for typed text and
 * groups the matches into per-category sections, publishing everything as one State that Compose
 * collects. Search results are grouped only under categories already loaded, so an empty category
 * list yields no sections. Each new search cancels the one still running. Failures set ERROR and
 * show a dialog, and retry either reruns the search or reloads categories. Taps on results are
 * reported as two analytics events.
 */
package com.tortelio.app.ui.feature.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import com.google.firebase.Timestamp
import com.tortelio.app.data.model.category.Category
import com.tortelio.app.data.repositories.events.AmplitudeConfig
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.domain.GetCategoriesUseCase
import com.tortelio.app.domain.SearchMediasUseCase
import com.tortelio.app.models.ItemsContent
import com.tortelio.app.models.Media
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchViewModel @Inject constructor(
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val searchMediasUseCase: SearchMediasUseCase,
    private val amplitudeService: AmplitudeService,
) : AbstractSearchViewModel() {
    /**
     * The only handle to the running search, kept so that search can cancel it before launching
     * another.
     */
    private var currentJob: Job? = null

    data class State(
        val status: Status = Status.LOADING,
        val categories: List<Category> = listOf(),
        val searchText: String = "",
        val searchResults: List<SearchResult> = listOf(),
        val showErrorDialog: Boolean = false,
    )

    enum class Status {
        LOADING,
        SUCCESS,
        ERROR
    }

    data class SearchResult(
        val categoryId: String,
        val category: Category,
        val medias: List<Media>,
    ) {
        /**
         * Rebuilt on every read. publishedAt milliseconds become whole seconds with zero nanos, so
         * 1500 ms gives Timestamp(1, 0) and the sub-second part is dropped.
         */
        val items: List<ItemsContent>
            get() {
                return medias.map { media ->
                    ItemsContent(
                        id = media.id,
                        title = media.title,
                        description = media.description,
                        thumbnail = media.thumbnail.toString(),
                        publishedAt = Timestamp(
                            media.publishedAt.time.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds,
                            0
                        ),
                    )
                }
            }
    }

    private val _state: MutableStateFlow<State> by lazy {
        MutableStateFlow(State())
    }

    private val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Subscribes inside composition, so it can only be called from a composable.
     */
    @Composable
    override fun getState(): State = state.collectAsState().value

    override fun load() {
        viewModelScope.launch {
            try {
                val categories = getCategoriesUseCase()
                _state.value = _state.value.copy(
                    status = Status.SUCCESS,
                    categories = categories,
                )
            } catch (e: Exception) {
                // Previously loaded categories are kept; only the status and the dialog flag
                // change.
                _state.value = _state.value.copy(
                    status = Status.ERROR,
                    showErrorDialog = true
                )
            }
        }
    }

    override fun retry() {
        // Needs at least three characters: "abc" reruns the search, while "ab" falls back to
        // reloading categories.
        if (_state.value.searchText.length > 2) {
            search(_state.value.searchText)
        } else {
            reload()
        }
    }

    private fun reload() {
        // Hides the dialog and shows loading before load starts, since load itself only sets
        // SUCCESS or ERROR.
        _state.value = _state.value.copy(status = Status.LOADING, showErrorDialog = false)
        load()
    }

    override fun onDismissError() {
        // Reports SUCCESS even when categories never loaded, which leaves an empty screen rather
        // than the error.
        _state.value = _state.value.copy(
            status = Status.SUCCESS,
            showErrorDialog = false,
            searchText = "",
            searchResults = emptyList()
        )
    }

    override fun search(query: String) {
        // Stops an older, slower query from overwriting the state after a newer one has started.
        currentJob?.cancel(CancellationException("Perform a new search"))
        currentJob = viewModelScope.launch {
            // Bails out before touching state if the job was cancelled before it got to run.
            ensureActive()
            _state.value = _state.value.copy(status = Status.LOADING, showErrorDialog = false)
            try {
                val results = searchMediasUseCase(SearchMediasUseCase.Input(query))

                // Media with a null isActive count as active.
                val validResults = results?.filter { it.isActive ?: true }

                /* Prevent the case where the return results > 0 then the user delete the latest characters */
                if (_state.value.searchText.length <= 2) {
                    // This reads the live searchText, which updateText may have changed during the
                    // request, not the query argument.
                    _state.value = _state.value.copy(status = Status.SUCCESS, searchResults = emptyList())
                    return@launch
                }

                if (validResults != null && validResults.isNotEmpty()) {
                    // Grouping can still produce no sections if no media belongs to a loaded
                    // category.
                    val processedResults = processSearchResults(validResults)
                    _state.value = _state.value.copy(
                        status = Status.SUCCESS,
                        searchResults = processedResults,
                        searchText = query
                    )
                } else {
                    _state.value = _state.value.copy(
                        status = Status.SUCCESS,
                        searchResults = emptyList(),
                        searchText = query
                    )
                }
            } catch (ce: CancellationException) {
                // On the JVM, coroutine cancellation uses this same exception class, so a
                // superseded search is only logged and the state is left alone.
                Timber.d("Search : ${ce.message}")
            } catch (e: Exception) {
                Timber.e(e)
                // searchText is left unchanged here, which lets retry rerun the same text.
                _state.value =
                    state.value.copy(status = Status.ERROR, showErrorDialog = true)
            }
        }
    }

    override fun onClickSearchItem(
        mediaId: String,
        categoryId: String,
        searchQuery: String,
    ) {
        // Both events go out in order inside a single coroutine, searchTapped first.
        viewModelScope.launch {
            amplitudeService.searchTapped(mediaId, searchQuery)
            amplitudeService.railContentTapped(
                mediaId,
                AmplitudeConfig.ContentType.MEDIA,
                AmplitudeConfig.FromScreen.SEARCH,
                categoryId
            )
        }
    }

    override fun clearSearch() {
        // Keeps the typed text, unlike clearText.
        _state.value = _state.value.copy(searchResults = emptyList())
    }

    override fun updateText(searchText: String) {
        _state.value = _state.value.copy(searchText = searchText)
    }

    override fun clearText() {
        _state.value =
            _state.value.copy(searchText = "", searchResults = emptyList())
    }

    private fun processSearchResults(medias: List<Media>): List<SearchResult> {
        // For each loaded category, keeps the media whose categories include its id, newest first,
        // drops empty sections and orders sections by rank. A media tagged with both c1 and c2
        // shows up under both.
        return _state.value.categories
            .map { category ->
                SearchResult(
                    category.id,
                    category,
                    medias.filter {
                        it.categories?.contains(category.id) == true
                    }.sortedByDescending { it.publishedAt })
            }
            .filter { it.medias.isNotEmpty() }
            .sortedBy { it.category.rank }
    }
}
