// Stand-in for the Stream chat media gallery result; the chat stand-in has no media gallery, so
// none is ever produced.
package io.getstream.chat.android.compose.state.mediagallerypreview

data class MediaGalleryPreviewResult(val messageId: String)
