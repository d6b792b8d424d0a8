/*
 * Defines the app's navigation destinations as a closed set of singleton objects, each holding a
 * route name and the query arguments it accepts, with bottom-tab destinations also carrying a tab
 * position. The instance helpers turn a destination into a concrete route for navigating, a
 * placeholder template for registering it, or a deep-link pattern. The companion helpers check the
 * current back-stack route by prefix, and map a bare route name back to its object.
 */
package com.tortelio.app.ui.navigation

import androidx.navigation.NavBackStackEntry

sealed class Screen(
    open val route: String,
    open val args: List<ScreenArg> = emptyList()
) {

    // 1. Ana Sekmeler (Tab Destinations)
    sealed class TabScreen(
        override val route: String,
        override val args: List<ScreenArg> = emptyList(),
        val tabIndex: Int
    ) : Screen(route, args)

    data object Home : TabScreen("home", listOf(ScreenArg.ReplayId,ScreenArg.CategoryId, ScreenArg.ActorId), tabIndex = 0)
    data object Search : TabScreen("search", tabIndex = 1)
    data object Live : TabScreen("live", listOf(ScreenArg.LiveId), tabIndex = 2)
    /**
     * The route string is "announcement", so fromRoute matches this object on that value.
     */
    data object Activities : TabScreen("announcement", tabIndex = 3)
    data object Ranking : TabScreen("ranking", tabIndex = 4)

    // 2. Aktivite ve Kategori Bölümleri
    data object Replay : Screen("replay", listOf(ScreenArg.ReplayId))
    data object Category : Screen("category", listOf(ScreenArg.CategoryId))
    data object SelectedVideo : Screen("selectedvideo")

    // 3. Yükleme Ekranı
    data object Loading : Screen(
        "loading",
        listOf(
            ScreenArg.ReplayId, ScreenArg.LiveId, ScreenArg.ActivityId,
            ScreenArg.ActorId, ScreenArg.CategoryId, ScreenArg.Tab
        )
    )

    // 4. Kullanıcı ve Onay Bölümleri
    data object Profile : Screen("profile")
    data object Notifications : Screen("notifications")
    data object Onboarding : Screen("onboarding")
    data object Auth : Screen("auth", listOf(ScreenArg.AuthState))

    // 5. Profil ve Detay Bölümleri
    data object Actor : Screen("actor", listOf(ScreenArg.ActorId))

    // --- Yardımcı Metodlar ---

    fun buildNavigateRoute(vararg argsValues: Pair<ScreenArg, String>): String {
        val sb = StringBuilder(route)
        /**
         * Each pair becomes name=value followed by &, and the last & is then cut, so Replay with
         * ReplayId to "42" gives "replay?replayId=42"; with no pairs the bare route is returned.
         */
        if (argsValues.isNotEmpty()) {
            sb.append("?")
            argsValues.forEach { (arg, value) ->
                sb.append("${arg.name}=$value&")
            }
            sb.setLength(sb.length - 1)
        }
        return sb.toString()
    }

    fun getRouteWithArgs(): String {
        val sb = StringBuilder(route)
        // The ? is added even without args and setLength then removes it, so Profile yields
        // "profile" while Actor yields "actor?actorId={actorId}".
        sb.append("?")
        args.forEach { arg ->
            sb.append("${arg.name}={${arg.name}}&")
        }
        sb.setLength(sb.length - 1)
        return sb.toString()
    }

    fun getDeepLinksPattern(schemeHost: String): String {
        val sb = StringBuilder("$schemeHost://$route")
        if (args.isNotEmpty()) {
            sb.append("?")
            args.forEach { arg ->
                sb.append("${arg.name}={${arg.name}}&")
            }
            sb.setLength(sb.length - 1)
        }
        return sb.toString()
    }

    companion object {
        fun NavBackStackEntry?.isSignInAllowed(): Boolean {
            // A missing entry or destination route counts as allowed.
            val route = this?.destination?.route ?: return true
            val excluded = listOf(Onboarding, Profile, Auth).map { it.route }
            // Prefix matching also excludes templated routes such as
            // "auth?initialState={initialState}".
            return excluded.none { route.startsWith(it) }
        }

        fun NavBackStackEntry?.isSkipBottomSheetAllowed(): Boolean {
            val route = this?.destination?.route ?: return true
            // Any destination other than Auth returns false; only the null case above returns true
            // without being on Auth.
            if (!route.startsWith(Auth.route)) return false

            // The argument is read under the key "initialState", the name of ScreenArg.AuthState.
            val authState = this?.arguments?.getString(ScreenArg.AuthState.name)
            // Without a stored auth state, skipping stays allowed
            return authState == null || authState == "start"
        }

        fun isSecondaryScreen(screen: Screen): Boolean {
            return screen == Actor || screen == Category
        }

        fun fromRoute(route: String?): Screen {
            // Only exact bare route strings match, so a templated route or null falls through to
            // Home.
            return when (route) {
                Home.route -> Home
                Search.route -> Search
                Live.route -> Live
                Activities.route -> Activities
                Ranking.route -> Ranking
                Category.route -> Category
                SelectedVideo.route -> SelectedVideo
                Loading.route -> Loading
                Profile.route -> Profile
                Auth.route -> Auth
                Onboarding.route -> Onboarding
                Replay.route -> Replay
                Actor.route -> Actor
                else -> Home
            }
        }
    }
}
