/*
 * Maps between the Sex domain values, localized gender labels and the GenderUI entries. Each entry
 * holds a string resource id. The conversions take a Context or run in Compose so they can resolve
 * those labels, and they match on the translated text.
 */
package com.tortelio.app.ui.feature.onboarding.model

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortelio.app.R
import com.tortelio.app.models.Sex

enum class GenderUI(val value: Int) {
    Male(R.string.gender_male),
    Female(R.string.gender_female),
    NonBinary(R.string.gender_non_binary),
    Other(R.string.gender_other);

    companion object {
        @Composable
        fun toList(): List<String> {
            // This must be composable because stringResource reads resources from the composition.
            // Labels come out in entry declaration order.
            return entries.map { stringResource(it.value) }
        }

        fun fromSex(sex: String?, context: Context): String? {
            return try {
                // A null input, or a null from Sex.fromString, short-circuits the chain to null.
                sex?.let {
                    Sex.fromString(it)?.let { sex ->
                        when (sex) {
                            Sex.Male -> Male
                            Sex.Female -> Female
                            Sex.NonBinary -> NonBinary
                            Sex.Other -> Other
                        }
                    }
                }?.let {
                    context.getString(it.value)
                }
            } catch (e: Exception) {
                null
            }
        }

        fun fromString(context: Context, gender: String): GenderUI {
            // The match compares translated text, so a label saved under another locale will not
            // be found and throws.
            return entries.find { context.getString(it.value) == gender } ?: throw IllegalArgumentException("No Gender found for value: $gender")
        }

        fun toSex(context: Context, gender: String?): Sex? {
            // A label that matches no entry, or a null gender, falls through to the null branch.
            return when (entries.find { context.getString(it.value) == gender }) {
                Male -> Sex.Male
                Female -> Sex.Female
                NonBinary -> Sex.NonBinary
                Other -> Sex.Other
                null -> null
            }
        }
    }
}
