package com.tortelio.app.data.database

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.tortelio.app.data.model.program.Program
import javax.inject.Inject

/**
 * Used to save data about program
 */
class ProgramDao @Inject constructor(private val sharedPreferences: SharedPreferences) {

    private val gson = Gson()

    var currentProgram: Program?
        get() {
            // Null when nothing was stored; otherwise the saved JSON is read back as a Program.
            return sharedPreferences.getString(PREF_PROGRAM, null)?.run {
                gson.fromJson(this, Program::class.java)
            }
        }
        set(value) {
            // Setting null stores the JSON text "null", which reads back as null.
            sharedPreferences.edit { putString(PREF_PROGRAM, gson.toJson(value)) }
        }

    companion object {
        private const val PREF_PROGRAM = "PREF_PROGRAM_OHO"
    }
}
