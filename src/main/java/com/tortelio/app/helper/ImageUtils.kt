package com.tortelio.app.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Size
import android.webkit.MimeTypeMap
import java.io.ByteArrayOutputStream
import java.io.IOException

object ImageUtils {
    val avatarUploadSize = Size(300, 300)

    @Throws(IOException::class)
    fun readBytes(context: Context, uri: Uri, newSize: Size? = null): ByteArray? {
        val inputStream = context.contentResolver.openInputStream(uri)?.buffered() ?: return null
        var bitmapData = inputStream.use {
            it.readBytes()
        }
        if (bitmapData != null && newSize != null) {
            val originalBitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
                ?: return null
            // Scales to exactly newSize, so a non-square source is stretched.
            val newBitmap = Bitmap.createScaledBitmap(originalBitmap, newSize.width, newSize.height, true)
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect.
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            bitmapData = stream.toByteArray()
            // Both bitmaps are recycled only after their bytes have been copied out.
            originalBitmap.recycle()
            newBitmap.recycle()
        }
        return bitmapData
    }

    /**
     * Returns the DISPLAY_NAME column. It returns empty when the query gives no cursor or any step
     * throws.
     */
    fun getExtensionOfURI(context: Context, uri: Uri): String {
        // The query, since it only applies to a single document, will only return
        // one row. There's no need to filter, sort, or select fields, since we want
        // all fields for one document.
        var extension = ""
        try {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
                ?: return extension
            cursor.use {
                // moveToFirst() returns false if the cursor has 0 rows.  Very handy for
                // "if there's anything to look at, look at it" conditionals.
                cursor.moveToFirst()
                extension = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        } catch (e: Exception) {
            extension = ""
        } finally {
            context.contentResolver.query(uri, null, null, null, null)?.close()
        }
        return extension
    }

    /**
     * Null when the resolver reports no MIME type or the type has no known extension.
     */
    fun getExtensionFromUri(context: Context, uri: Uri): String? {
        val mimeType = context.contentResolver.getType(uri)
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    }
}
