/*
 * Closed set of header states: none, on-air, or free text.
 */
package com.tortelio.app.data.model.program

sealed class ProgramHeaderType {
    data object None : ProgramHeaderType()
    data object OnAir : ProgramHeaderType()
    data class Text(val text: String) : ProgramHeaderType()
}
