// Stand-in for Cloud Storage for Firebase (not served here): uploads are kept as files under the
// app's files dir (storage/<path>), and an object's download URL is that file's file: URI.
// Uploads run at once, on the caller's thread; the tasks they return are already finished.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import java.io.File

class FirebaseStorage private constructor() {

    val reference: StorageReference
        get() = StorageReference("")

    companion object {
        private val shared by lazy { FirebaseStorage() }

        @JvmStatic
        fun getInstance(): FirebaseStorage = shared
    }
}

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()

class StorageReference internal constructor(val path: String) {

    fun child(pathString: String): StorageReference =
        StorageReference("$path/$pathString".split('/').filter { it.isNotEmpty() }.joinToString("/"))

    /** Copies what [uri] points at (read through the app's content resolver). */
    fun putFile(uri: Uri, metadata: StorageMetadata): Task<StorageMetadata> = store(metadata) {
        context().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    }

    fun putBytes(bytes: ByteArray, metadata: StorageMetadata): Task<StorageMetadata> = store(metadata) { bytes }

    val downloadUrl: Task<Uri>
        get() = file().let {
            if (it.isFile) Tasks.forResult(Uri.fromFile(it))
            else Tasks.forException(FirebaseException("Object does not exist at location: $path"))
        }

    private fun store(metadata: StorageMetadata, bytes: () -> ByteArray): Task<StorageMetadata> = try {
        file().apply { parentFile!!.mkdirs() }.writeBytes(bytes())
        Tasks.forResult(metadata)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    private fun context() = FirebaseApp.getInstance().applicationContext

    private fun file() = File(context().filesDir, "storage/$path")
}

class StorageMetadata private constructor(val contentType: String?) {
    class Builder {
        var contentType: String? = null
        fun build() = StorageMetadata(contentType)
    }
}

fun storageMetadata(init: StorageMetadata.Builder.() -> Unit): StorageMetadata =
    StorageMetadata.Builder().apply(init).build()
