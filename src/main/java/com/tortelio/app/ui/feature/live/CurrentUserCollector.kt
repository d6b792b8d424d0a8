package com.tortelio.app.ui.feature.live

import com.tortelio.app.models.User
import kotlinx.coroutines.flow.FlowCollector

// -- Flow collectors --

/** Collects the current user and updates viewmodel state. */
private class CurrentUserCollector(
    private val viewModel: LiveViewModel
) : FlowCollector<User> {
    /**
     * Every user is forwarded as is; no filtering or deduplication happens here.
     */
    override suspend fun emit(value: User) {
        viewModel._currentUser.emit(value)
    }
}
