/*
 * Builds the search page in Jetpack Compose. It shows a rounded text field above either a grid of
 * categories or rails of matching videos, with a loader or error dialog in between. SearchScreen
 * reads a single-tap flag from the app-wide view model and hands everything to SearchScreenView,
 * which holds its own copy of the typed text and forwards each edit to the search view model.
 * Changes to the view model state's searchText then start or clear a search. The state's status
 * picks the content, and a preview feeds the view an anonymous AbstractSearchViewModel with fixed
 * state and no-op actions.
 */
package com.tortelio.app.ui.feature.search

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.tortelio.app.R
import com.tortelio.app.data.model.category.Category
import com.tortelio.app.models.ItemsContent
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.components.rail.PlayerVideoRail
import com.tortelio.app.ui.components.rail.view.OhoCellCategory
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.ErrorDialog
import com.tortelio.app.ui.designSystem.OhoLoaderCircle
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.navigation.ScreenArg

@Composable
fun SearchScreen(model: AbstractSearchViewModel = hiltViewModel<SearchViewModel>(), ohoAppViewModel: OHOAppViewModel, navController: NavHostController) {
    // The flag is read once per composition and passed down. The reset lambda lets the view clear
    // the search before the flag is cleared in the app view model.
    val isSingleTap = ohoAppViewModel.isSingleTap.value
    SearchScreenView(
        viewModel = model,
        navController = navController,
        isSingleTap = isSingleTap,
        onSingleTap = { ohoAppViewModel.resetSingleTap() }
    )
}

@Composable
fun SearchScreenView(
    viewModel: AbstractSearchViewModel,
    navController: NavHostController,
    isSingleTap: Boolean,
    onSingleTap: () -> Unit
) {
    // getState is itself composable, as the preview override shows, so the whole view is rebuilt
    // from the state returned on each recomposition.
    val state = viewModel.getState()
    // This is seeded only once from state.searchText; later changes to the state do not flow back
    // here. For that reason every clearing path below empties both this copy and the view model's
    // text.
    val searchText = remember { mutableStateOf(state.searchText) }
    // Tracks focus of the text field and decides whether the placeholder or the clear icon is
    // shown.
    val hasFocus = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so load runs on first composition only and not on later recompositions.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    // Only queries longer than two characters trigger a search
    LaunchedEffect(state.searchText) {
        // Keyed on state.searchText, so each change restarts this effect. "abc" (length 3) runs
        // search("abc"), while "ab" calls clearSearch. Length counts every character, so "ab "
        // with a trailing space also searches.
        if (state.searchText.length > 2) {
            viewModel.search(state.searchText)
        } else {
            viewModel.clearSearch()
        }
    }

    // Runs whenever the flag changes. Acting only on true lets the later reset to false pass
    // without work.
    LaunchedEffect(isSingleTap) {
        if (isSingleTap) {
            searchText.value = ""
            viewModel.clearText()
            // The flag is reset after clearing. If it stayed true, the key would not change on the
            // next tap and this effect would not run again.
            onSingleTap()
        }
    }

    Column(
        modifier = Modifier
            .background(Color.Black)
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier
                .padding(bottom = 22.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The field shows the local copy, so typing appears at once; the search effect above
            // reacts only to the view model state's searchText.
            OutlinedTextField(
                value = searchText.value,
                onValueChange = {
                     searchText.value = it
                     viewModel.updateText(it)
                },
                modifier = Modifier
                    .height(47.dp)
                    .padding(0.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        hasFocus.value = focusState.isFocused
                    },
                textStyle = OhoTextStyle.Body.instructionsMessage,
                placeholder = {
                    if (!hasFocus.value) {
                        // The placeholder is shown only while the field is unfocused, so focusing
                        // an empty field shows nothing.
                        Text(
                            text = "Recherche",
                            style = OhoTextStyle.Body.instructionsMessage
                        )
                    }
                },
                leadingIcon = {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_search),
                        contentDescription = "Search icon",
                        tint = Color.White
                    )
                },
                trailingIcon = {
                    if (hasFocus.value && searchText.value.isNotEmpty()) {
                        // The clear icon appears only when the field is focused and holds text.
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                            contentDescription = "Close icon",
                            modifier = Modifier
                                .padding(1.dp)
                                .size(18.dp)
                                .clickable {
                                    // Clears the local text and the view model's text together,
                                    // since neither copy updates the other.
                                    searchText.value = ""
                                    viewModel.clearText()
                                },
                            tint = Color.White
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences
                ),
                singleLine = true,
                shape = RoundedCornerShape(50.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    focusedBorderColor = Colors.Gray.greyScale200,
                    unfocusedBorderColor = Colors.Gray.greyScale200
                ),
            )
        }

        // Exactly one branch fills the space below the field, chosen from the state's status.
        when (state.status) {
            SearchViewModel.Status.LOADING -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    OhoLoaderCircle(modifier = Modifier.size(40.dp))
                }
            }
            SearchViewModel.Status.ERROR -> {
                // When showErrorDialog is false, an ERROR status shows nothing below the field.
                if (state.showErrorDialog) {
                    ErrorDialog(
                        stringResource(R.string.error_data),
                        stringResource(R.string.error_dialog_try_again_button),
                        stringResource(R.string.error_dialog_cancel_button),
                        {
                            // The first lambda is the try-again action and the second the cancel
                            // action, matching the order of the two button strings above.
                            viewModel.retry()
                        },
                        {
                            viewModel.onDismissError()
                        }
                    )
                }
            }
            SearchViewModel.Status.SUCCESS -> {
                // This uses the same length-above-two threshold as the search effect, so result
                // rails appear only for text that was searched. Shorter text falls back to the
                // category grid.
                if (state.searchText.length > 2) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = Dimens.Padding.pad25),
                        verticalArrangement = Arrangement.spacedBy(26.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // One rail is drawn per search result, titled by its category.
                        items(state.searchResults) { searchResult ->
                            PlayerVideoRail(
                                title = searchResult.category.title,
                                videos = searchResult.items,
                                onVideoClick = { media ->
                                    media.id?.let {
                                        // Medias without an id are ignored. The click is recorded
                                        // with the current field text before navigating to the
                                        // Replay route with that id.
                                        viewModel.onClickSearchItem(it, searchResult.categoryId, searchText.value)
                                        navController.navigate(Screen.Replay.buildNavigateRoute(ScreenArg.ReplayId to it))
                                    }
                                }
                            )
                        }
                    }
                } else {
                    // Adaptive(103.dp) fits as many columns as allow at least 103dp each, counting
                    // the 16dp gaps. On a 360dp-wide screen minus 32dp of side padding, (328 + 16)
                    // / (103 + 16) gives 2 columns.
                    LazyVerticalGrid(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = Dimens.Padding.pad25),
                        columns = GridCells.Adaptive(103.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Each category cell loads its thumbnail from the parsed URI and opens the
                        // Category route with that category's id.
                        items(state.categories) { category ->
                            OhoCellCategory(
                                Uri.parse(category.thumbnail),
                                category.title,
                                onClick = {
                                    navController.navigate(Screen.Category.buildNavigateRoute(
                                        ScreenArg.CategoryId to category.id
                                    ))
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun SearchScreenPreview() {
    val navController = rememberNavController()
    val mockViewModel = object : AbstractSearchViewModel() {
        @Composable
        override fun getState(): SearchViewModel.State {
            return SearchViewModel.State(
                status = SearchViewModel.Status.SUCCESS,
                categories = listOf(
                    Category("penatibus", "legimus", "Résumé Hebdos", "nullam", 1164, "error", "risus", emptyList()),
                    Category("penatibus", "legimus", "Résumé Hebdos", "nullam", 1164, "error", "risus", emptyList()),
                ),
                searchText = "ante",
                searchResults = listOf(
                    SearchViewModel.SearchResult(
                        categoryId = "saepe",
                        category = Category("penatibus", "legimus", "ante", "nullam", 1164, "error", "risus", emptyList()),
                        medias = emptyList()
                    )
                )
            )
        }

        // Each action is empty, so the effects' calls to load, search and clearSearch do nothing
        // in the preview.
        override fun load() { }
        override fun retry() { }
        override fun onDismissError() { }
        override fun updateText(searchText: String) { }
        override fun clearText() { }
        override fun clearSearch() { }
        override fun search(query: String) { }
        override fun onClickSearchItem(mediaId: String, categoryId: String, searchQuery: String) { }
    }
    // The single-tap flag is fixed to false, so the clearing effect never fires in the preview.
    SearchScreenView(
        viewModel = mockViewModel,
        navController = navController,
        isSingleTap = false,
        onSingleTap = { }
    )
}
