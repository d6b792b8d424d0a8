/*
 * Builds the chat screen: it wraps Stream Chat's ChatTheme in a dark palette and custom
 * typography, then gets a ChatViewModel from Hilt through an assisted factory. The factory is
 * keyed by a channel id built from the chat type and the room id. The view model's state is
 * collected, and AsView draws either the messages screen, once the state reports a connection, or
 * a centered loader until then. The same colors and typography values feed both the outer theme
 * and the composer sub-themes, so they stay consistent.
 */
package com.tortelio.app.ui.components.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.tortelio.app.ui.components.chat.getstream.OhoMessagesScreen
import com.tortelio.app.ui.components.common.HideOnPreview
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.OhoLoaderCircle
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.utils.AsView

import io.getstream.chat.android.compose.state.messages.MessageAlignment
import io.getstream.chat.android.compose.ui.components.messageoptions.MessageOptionItemVisibility
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.theme.ComposerCancelIconStyle
import io.getstream.chat.android.compose.ui.theme.ComposerInputFieldTheme
import io.getstream.chat.android.compose.ui.theme.ComposerLinkPreviewTheme
import io.getstream.chat.android.compose.ui.theme.MessageComposerTheme
import io.getstream.chat.android.compose.ui.theme.MessageOptionsTheme
import io.getstream.chat.android.compose.ui.theme.MessageTheme
import io.getstream.chat.android.compose.ui.theme.StreamColors
import io.getstream.chat.android.compose.ui.theme.StreamTypography
import io.getstream.chat.android.compose.ui.util.MessageAlignmentProvider

/**
 * chatType and chatRoomId together form the channel id handed to the view model factory.
 * onBackPressed is only forwarded to OhoMessagesScreen and defaults to doing nothing.
 */
@Composable
fun ChatView(
    modifier: Modifier = Modifier,
    chatType: ChatType,
    chatRoomId: String,
    onBackPressed: () -> Unit = {}
) {
    HideOnPreview(name = "ChatView", modifier = modifier) {
        Box(modifier, contentAlignment = Alignment.TopStart) {
            // Starts from the library's dark defaults and overrides five entries. This one value
            // is also passed to the cancel-icon and link-preview composer themes below, so
            // changing it here restyles those too.
            val colors = StreamColors.defaultDarkColors().copy(
                borders = Color.White,
                inputBackground = Colors.Gray.greyScale900,
                appBackground = Color.Black,
                barsBackground = Colors.Gray.greyScale900,
                primaryAccent = Color.White
            )
            // Sets the single-emoji and emoji-only styles to the body style, so messages made only
            // of emoji render with the body text style rather than a separate emoji style.
            StreamTypography.defaultTypography().run {
                copy(
                    singleEmoji = body,
                    emojiOnly = body,
                )
            }.run {
                // Inside this run block, this is the adjusted typography. It is used both as the
                // theme typography and for ComposerLinkPreviewTheme.defaultTheme, so the two
                // cannot drift apart.
                ChatTheme(
                    colors = colors,
                    typography = this,
                    composerTheme = MessageComposerTheme(
                        ComposerCancelIconStyle
                            .defaultStyle(colors),
                        ComposerLinkPreviewTheme
                            .defaultTheme(this, colors),
                        ComposerInputFieldTheme(
                            RoundedCornerShape(4.dp),
                            Colors.Gray.greyScale900,
                            OhoTextStyle.Body.body2,
                            Colors.Primary.purple200
                        ),
                    ),
                    messageOptionsTheme = MessageOptionsTheme.defaultTheme(
                        MessageOptionItemVisibility(
                            true,
                            true,
                            false,
                            false,
                            true,
                            true,
                            true,
                            false,
                            true
                        )
                    ),
                    // Every message is laid out on the start side
                    messageAlignmentProvider = MessageAlignmentProvider { MessageAlignment.Start },
                    messageTheme = MessageTheme(
                        OhoTextStyle.Body.body3.copy(
                            color = Color.White,
                            textAlign = TextAlign.Start,
                        ),
                        Color.Transparent,
                        OhoTextStyle.Body.body3.copy(
                            color = Color.White,
                            textAlign = TextAlign.Start,
                        ),
                        Color.Transparent,
                        Color.Transparent
                    )
                ) {
                    // Keyed on chatType and chatRoomId, so a new callback is built only when
                    // either one changes. The id is cidType, a colon, and then the room id: a
                    // cidType of "messaging" and a room of "42" give "messaging:42".
                    val creationCallback = remember(chatType, chatRoomId) {
                        { factory: ChatViewModel.Factory ->
                            factory.create(chatType.cidType + ":" + chatRoomId)
                        }
                    }
                    // Hilt calls creationCallback with its generated ChatViewModel.Factory when it
                    // needs to create the view model, so the channel id above reaches the
                    // ViewModel's constructor.
                    val vm = hiltViewModel<ChatViewModel, ChatViewModel.Factory>(
                        creationCallback = creationCallback
                    )

                    vm.messageFactory

                    // Turns the view model's state flow into Compose state, so each new emission
                    // recomposes the AsView content below.
                    val state by vm.state.collectAsState()

                    // The content lambda receives the unwrapped state as data. The isConnected
                    // flag chooses between the chat and the loader.
                    AsView(
                        state = state,
                        modifier = Modifier.fillMaxSize(),
                        content = { data, _ ->
                            if (data.isConnected) {
                                // The messages screen gets the same view model and its
                                // messageFactory, so it shares the state that decided this branch.
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.TopStart,
                                    content = {
                                        OhoMessagesScreen(
                                            chatType = chatType,
                                            viewModel = vm,
                                            factory = vm.messageFactory,
                                            onBackPressed = onBackPressed
                                        )
                                    }
                                )
                            } else {
                                // The content lambda runs with a box scope, which is what lets
                                // align center this 64 dp loader while the connection is not yet
                                // made.
                                OhoLoaderCircle(
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .size(64.dp)
                                )
                            }
                        },
                        {},
                        {}
                    )
                }
            }
        }
    }
}
