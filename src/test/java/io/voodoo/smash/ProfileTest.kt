package io.voodoo.smash

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.permission.UserPictureFragment
import io.voodoo.smash.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

@RunWith(AndroidJUnit4::class)
class ProfileTest : AppTest() {

    /** The device's gallery: one picture, at path. */
    class Gallery(private val path: String) : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(path)) }
        override fun getType(uri: Uri): String? = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun newUserCreatesProfileWithPicture() {
        val main = signInThroughApp("201 555 0142")
        waitFor { view<EditText>(main, "gp__user_name_edit_text") != null }
        enterName(main, "")
        waitForMessage(main, main.getString(R.string.gp__empty_user_name))
        enterName(main, "Al")
        waitFor { main.getString(R.string.gp__user_name_too_small) in texts(main) }
        enterName(main, "Alice")
        waitFor { view<View>(main, "gp__user_profile_picture_image") != null }

        val picture = File(main.cacheDir, "picture.jpg")
        picture.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ShadowContentResolver.registerProviderInternal("gallery", Gallery(picture.path))

        view<View>(main, "gp__user_profile_picture_image")!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val items = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        val gallery = items.indexOf(main.getString(R.string.gp__user_profile_picture_gallery))
        list.performItemClick(list.adapter.getView(gallery, null, list), gallery, 0)
        val pictureFragment = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<UserPictureFragment>().single()
        // The system grants the permission asked for, then the gallery returns the picked picture.
        pictureFragment.onRequestPermissionsResult(999, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/images/1")))
        view<View>(main, "gp__user_profile_picture_next_button")!!.performClick()

        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is HomeFragment }
        val uid = main.signedInUser!!.id!!
        assertEquals("Alice", server.user(uid).getString("nickname"))
        assertEquals("+12015550142", server.phoneNumber(uid))
        val uploaded = server.picture(uid)!!
        val bitmap = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size)
        assertEquals(512, bitmap.width)
        assertEquals(512, bitmap.height)
    }
}
