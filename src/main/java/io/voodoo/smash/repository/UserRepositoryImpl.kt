/*
 * Sends profile updates, own-profile fetches and logout calls to SmashApi, each inside
 * LiveDataUtils.liveData on a supplied coroutine context. For an update, loadUser first has
 * createProfilePicture shrink the local picture into a JPEG copy in the external cache. It then
 * uploads that copy, or the original file if resizing failed, as a multipart part, and deletes the
 * copy afterwards. Update and fetch replies that carry a non-empty error string are raised as
 * ApiException.
 */
package io.voodoo.smash.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LiveData
import app.user.model.User
import io.voodoo.smash.data.resource2.SmashApi
import io.voodoo.smash.request.SmashLogOutBody
import io.voodoo.smash.request.SmashUserBody
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.error.ApiException
import io.voodoo.smash.domain.repository.UserRepository
import io.voodoo.smash.presentation.common.LiveDataUtils
import kotlin.coroutines.CoroutineContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

internal class UserRepositoryImpl constructor(private val remoteApi: SmashApi) : UserRepository {

    /**
     * Returns the resized JPEG file, or null when decoding, thumbnail extraction or writing fails.
     * Every exception is swallowed here, so callers only ever see null.
     */
    private fun createProfilePicture(
        context: Context,
        file: File,
        path: String,
    ): File? {
        try {
            // Because the name is fixed, each call overwrites the previous copy.
            val imageFile = File(context.externalCacheDir, "profile_picture.jpeg")
            var image: Bitmap? = null
            val bytes = ByteArrayOutputStream()
            try {
                image = BitmapFactory.decodeFile(path)
            } catch (e: Exception) {
            }
            if (image != null) {
                try {
                    // extractThumbnail scales and centre-crops to exactly 512 by 512. For example,
                    // a 1024 by 768 photo becomes 683 by 512 and is then trimmed at the sides.
                    image = ThumbnailUtils.extractThumbnail(image, 512, 512)
                } catch (e: Exception) {
                }
                if (image != null) {
                    // The JPEG is encoded at quality 90 into memory first and is copied to the
                    // file below.
                    image.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
                    FileOutputStream(imageFile).apply {
                        try {
                            bytes.writeTo(this)
                        } finally {
                            // The nested finally blocks make sure the file stream is still flushed
                            // and closed even if closing the byte buffer throws.
                            try {
                                bytes.flush()
                                bytes.close()
                            } finally {
                                flush()
                                close()
                            }
                        }
                    }
                    // Carry the original orientation over to the resized copy
                    val orientationExif =
                        ExifInterface(file).getAttribute("Orientation")
                    // If the original has no orientation tag, the copy is returned without any
                    // EXIF changes.
                    if (orientationExif.isNullOrEmpty()) return imageFile
                    val imageExif = ExifInterface(imageFile)
                    imageExif.setAttribute("Orientation", orientationExif)
                    imageExif.saveAttributes()
                    return imageFile
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    override fun loadUser(
        user: User,
        applicationContext: Context,
        coroutineContext: CoroutineContext,
    ): LiveData<Result<io.voodoo.smash.model.User>> {
        return LiveDataUtils.liveData(context = coroutineContext) {
            // This is declared outside the try so that the finally block can delete the temporary
            // copy whether or not the upload succeeds.
            var editedImageFile: File? = null
            try {
                val imageRequestBody: MultipartBody.Part?
                val userImagePath = user.profilePicturePath
                if (!userImagePath.isNullOrEmpty()) {
                    val imageFile = File(userImagePath)
                    if (imageFile.exists()) {
                        editedImageFile = createProfilePicture(
                            context = applicationContext,
                            file = imageFile,
                            path = userImagePath
                        )
                        // The part keeps the original file name even when the resized copy is
                        // sent. It is labelled application/octet-stream rather than an image type.
                        imageRequestBody =
                            MultipartBody.Part.createFormData(
                                "profile_picture",
                                imageFile.name,
                                RequestBody.create(MediaType.parse("application/octet-stream"), editedImageFile ?: imageFile)
                            )
                    } else {
                        imageRequestBody = null
                    }
                } else {
                    imageRequestBody = null
                }
                // The firebase id, name and phone number go in the body. The picture part is null
                // when the path is empty or the file does not exist.
                val updatedUser = remoteApi.updateUser(
                    smashUserBody = SmashUserBody(
                        user.firebaseId,
                        user.name,
                        user.phoneNumber,
                    ),
                    profilePicture = imageRequestBody
                )
                val error = updatedUser?.error
                // A reply with a non-empty error field becomes an exception inside the block
                // instead of being mapped.
                if (!error.isNullOrEmpty()) throw ApiException(error)
                updatedUser?.toDomain()
            } finally {
                // Delete edited (compressed) file
                if (editedImageFile != null && editedImageFile.exists()) editedImageFile.delete()
            }
        }
    }

    override fun fetchUser(
        user: User,
        context: CoroutineContext,
    ): LiveData<Result<io.voodoo.smash.model.User>> {
        return LiveDataUtils.liveData(context = context) {
            val fetchedUser = remoteApi.getMe()
            val error = fetchedUser?.error
            // This uses the same error check as loadUser, applied to the reply from getMe.
            if (!error.isNullOrEmpty()) throw ApiException(error)
            fetchedUser?.toDomain()
        }
    }

    override fun loadUserById(
        userId: String?,
        context: CoroutineContext,
    ): LiveData<Result<Any>> {
        return LiveDataUtils.liveData(context = context) {
            // Posts a logout body built from the possibly null userId and returns the raw reply,
            // with no mapping or error check.
            remoteApi.postLogout(SmashLogOutBody(userId))
        }
    }

    companion object
}
