/*
 * Pairs a chosen live with the id of its program.
 */
package com.tortelio.app.domain

import com.tortelio.app.models.Live

data class LiveSelected(
    val live: Live,
    val programId: String,
)
