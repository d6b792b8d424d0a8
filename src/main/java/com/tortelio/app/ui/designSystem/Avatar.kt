/*
 * AvatarPicker shows a 120dp circular avatar. With no uri it draws a default profile vector; with
 * a uri it loads that image through Coil. When an icon resource is given, tapping the circle opens
 * the system photo picker limited to images, and the icon is overlaid at the bottom-end corner as
 * a badge. The picked uri goes straight to onAvatarSelected. The caller owns the uri state and
 * passes it back in, as the preview does. The border turns from grey to a gradient once Coil
 * reports a successful load.
 */
package com.tortelio.app.ui.designSystem

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.tortelio.app.R

@Composable
fun AvatarPicker(
    modifier: Modifier = Modifier,
    uri: Uri? = null,
    @DrawableRes icon: Int? = R.drawable.ic_avatar_add,
    onAvatarSelected: (Uri?) -> Unit,
) {
    // The picker's result is handed to the callback unchanged. PickVisualMedia returns null when
    // the user backs out without choosing, so callers must accept null.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = onAvatarSelected,
    )

    // This is keyed on uri, so a new uri resets it to false. For example, switching from image A
    // to image B shows the grey border until B finishes loading.
    var imageLoaded by remember(uri) { mutableStateOf(false) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Gradient border once the picked image has loaded, grey border otherwise
        val borderModifier = if (imageLoaded) {
            Modifier.border(
                Dimens.Padding.pad4,
                Brush.horizontalGradient(
                    listOf(Colors.Others.gradientOhoFrom, Colors.Others.gradientOhoTo)
                ),
                CircleShape
            )
        } else {
            Modifier.border(Dimens.Padding.pad4, Colors.Gray.greyScale400, CircleShape)
        }

        // The border is applied before the clip, so clipping to a circle affects only the image
        // and not the ring.
        val avatarModifier = Modifier
            .then(borderModifier)
            .size(120.dp)
            .clip(CircleShape)
            .then(
                if (icon != null) {
                    // Taps are handled only when an icon is set, so passing a null icon makes the
                    // avatar read-only.
                    Modifier.clickable {
                        launcher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                        )
                    }
                } else {
                    Modifier
                }
            )

        // The default vector never triggers onSuccess, so the border stays grey in this branch.
        if (uri == null) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_user_profile),
                contentDescription = "Default Avatar",
                modifier = avatarModifier,
                contentScale = ContentScale.Crop,
            )
        } else {
            val request = ImageRequest.Builder(LocalContext.current)
                .data(data = uri)
                .crossfade(true)
                .build()

            AsyncImage(
                modifier = avatarModifier,
                contentDescription = "Uploaded Avatar",
                model = request,
                onSuccess = { imageLoaded = true },
                contentScale = ContentScale.Crop,
            )
        }

        // The badge is drawn after the avatar, so it sits on top. It has no click handler of its
        // own.
        if (icon != null) {
            Image(
                imageVector = ImageVector.vectorResource(id = icon),
                contentDescription = "Add Icon",
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }
    }
}

/**
 * All three pickers share one uri state, so choosing an image in the add or edit variant updates
 * every avatar. The first variant has no icon and cannot be tapped.
 */
@Preview
@Composable
private fun PreviewAvatarPicker() {
    var uri: Uri? by remember { mutableStateOf(null) }

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        AvatarPicker(
            uri = uri,
            icon = null,
            onAvatarSelected = { uri = it },
        )
        AvatarPicker(
            uri = uri,
            onAvatarSelected = { uri = it },
        )
        AvatarPicker(
            uri = uri,
            icon = R.drawable.ic_avatar_edit,
            onAvatarSelected = { uri = it },
        )
    }
}
