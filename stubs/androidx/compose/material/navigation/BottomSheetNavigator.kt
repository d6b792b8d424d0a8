// Stand-in for androidx.compose.material:material-navigation: bottom-sheet destinations of a
// NavHost, shown one at a time in a compose material ModalBottomSheetLayout over the current
// screen. The sheet opens when such a destination is navigated to and closes when it is popped;
// back, a drag down or a tap on the scrim pops it.
package androidx.compose.material.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.navigation.FloatingWindow
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.compose.LocalOwnersProvider
import androidx.navigation.get
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first

@Navigator.Name("BottomSheetNavigator")
class BottomSheetNavigator(internal val sheetState: ModalBottomSheetState) :
    Navigator<BottomSheetNavigator.Destination>() {

    // A floating window: the screen below stays started while the sheet is over it.
    class Destination(
        navigator: BottomSheetNavigator,
        internal val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow

    private val noEntries = MutableStateFlow(emptyList<NavBackStackEntry>())

    // Snapshot state, so that a sheet composed before the NavController attaches this navigator
    // reads its back stack once attached.
    private var attached by mutableStateOf(false)

    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        attached = true
    }

    // Empty until a NavController attaches this navigator.
    private val backStack: StateFlow<List<NavBackStackEntry>>
        get() = if (attached) state.backStack else noEntries

    override fun createDestination(): Destination = Destination(this) {}

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        entries.forEach { state.push(it) }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
    }

    internal val sheetContent: @Composable ColumnScope.() -> Unit = {
        val saveableStateHolder = rememberSaveableStateHolder()
        val entries by backStack.collectAsState()
        val top = entries.lastOrNull()
        LaunchedEffect(top) {
            if (top == null) {
                sheetState.hide()
            } else {
                sheetState.show()
                // Closed by hand while still on top: the entry goes too. A sheet that the app's
                // confirmValueChange keeps from settling open is never closed by hand.
                snapshotFlow { sheetState.isVisible }.dropWhile { !it }.first { !it }
                if (backStack.value.lastOrNull() == top) state.pop(top, false)
            }
        }
        if (top != null) {
            BackHandler { state.pop(top, false) }
            top.LocalOwnersProvider(saveableStateHolder) {
                (top.destination as Destination).content(this, top)
            }
        }
    }
}

@Composable
fun ModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    content: @Composable () -> Unit,
) {
    androidx.compose.material.ModalBottomSheetLayout(
        sheetContent = bottomSheetNavigator.sheetContent,
        sheetState = bottomSheetNavigator.sheetState,
        sheetShape = sheetShape,
        sheetBackgroundColor = sheetBackgroundColor,
        content = content,
    )
}

fun NavGraphBuilder.bottomSheet(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) {
    addDestination(
        BottomSheetNavigator.Destination(provider[BottomSheetNavigator::class], content).apply {
            this.route = route
            arguments.forEach { addArgument(it.name, it.argument) }
        }
    )
}
