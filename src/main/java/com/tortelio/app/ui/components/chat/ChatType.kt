/*
 * Gives each chat kind a fixed cid type string.
 */
package com.tortelio.app.ui.components.chat

enum class ChatType(val cidType: String){
    Live("oho-live-main"),
    Replay("oho-replay")
}
