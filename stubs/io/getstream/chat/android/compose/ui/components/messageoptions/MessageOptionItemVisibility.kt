// Stand-in for the Stream chat message options visibility: which entries a message options menu
// shows, one flag per entry in the order given. The chat stand-in draws no options menu of its
// own (the app builds its list itself), so they are taken and dropped.
package io.getstream.chat.android.compose.ui.components.messageoptions

class MessageOptionItemVisibility(vararg visible: Boolean)
