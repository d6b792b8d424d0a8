/*
 * Immutable value holding an id, a live string and an active flag, serializable and parcelable for
 * passing between Android components.
 */
package com.tortelio.app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AdsBreak(
    val id: String,
    val live: String,
    val isActive: Boolean
) : Parcelable
