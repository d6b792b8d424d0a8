/*
 * Two live kinds, each carrying the lowercase string form of its name.
 */
package com.tortelio.app.models

enum class LiveType(val type: String) {
    MAIN("main"),
    SECONDARY("secondary")
}
