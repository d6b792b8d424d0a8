package com.tortelio.app.data.database

import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.tortelio.app.data.model.program.Program
import javax.inject.Inject

/**
 * Used to save data about program
 */
class ProgramDao @Inject constructor(private val sharedPreferences: SharedPreferences) {

    // A program's trailer holds actors with Uri avatars. Uri is abstract, so Gson could not build
    // one back from its fields: it is kept as its text.
    private val gson = GsonBuilder().registerTypeHierarchyAdapter(Uri::class.java, object : TypeAdapter<Uri>() {
        override fun write(out: JsonWriter, value: Uri) { out.value(value.toString()) }
        override fun read(reader: JsonReader): Uri = Uri.parse(reader.nextString())
    }.nullSafe()).create()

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
