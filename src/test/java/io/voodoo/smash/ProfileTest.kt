/*
 * Tests the last onboarding steps: the user name checks and a picture taken from the gallery or
 * the camera, through to the profile the server stores. Gallery is a content provider registered
 * under an authority, so the app's picture lookups resolve to a real file or to nothing. The
 * choose helper opens the picture dialog and picks a source by its label; pictureScreen signs a
 * user in up to that screen. The permission result and the picker's activity result are both fed
 * in by the test.
 */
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
import app.permission.UserPictureFragment.ImageSourceOption
import io.voodoo.smash.home.HomeFragment
import io.voodoo.smash.presentation.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

@RunWith(AndroidJUnit4::class)
class ProfileTest : AppTest() {

    /** The device's gallery: one picture, at path, while its file is there; a new entry goes there too. */
    class Gallery(private val path: String) : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever its uri or selection, returns an empty cursor, or one row whose
         * DATA column is path when that file exists. This is how a deleted picture is made to
         * look.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { if (File(path).exists()) addRow(arrayOf(path)) }
        override fun getType(uri: Uri): String? = "image/jpeg"
        /**
         * insert stores nothing and returns the given uri with "1" appended, so later queries on
         * that entry still resolve to path.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = Uri.withAppendedPath(uri, "1")
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Taps the picture, then the source of the given label; returns the picture screen. */
    private fun choose(main: MainActivity, label: Int): UserPictureFragment {
        view<View>(main, "gp__user_profile_picture_image")!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The dialog's items are read as strings so the source is found by its label, not by a
        // fixed position.
        val items = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        val source = items.indexOf(main.getString(label))
        list.performItemClick(list.adapter.getView(source, null, list), source, 0)
        // The picture screen lives in a child fragment manager, one level below the activity's
        // fragments; single() fails unless exactly one is found.
        return main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<UserPictureFragment>().single()
    }

    /** Signs a new user in, named Alice, up to the picture screen. */
    private fun pictureScreen(nationalNumber: String): MainActivity {
        val main = signInThroughApp(nationalNumber)
        waitFor { view<EditText>(main, "gp__user_name_edit_text") != null }
        enterName(main, "Alice")
        waitFor { view<View>(main, "gp__user_profile_picture_image") != null }
        return main
    }

    /**
     * The shared ending when no picture comes back: next still makes the profile and reaches home,
     * and the server stores no picture.
     */
    private fun nextMakesProfileWithoutPicture(main: MainActivity) {
        view<View>(main, "gp__user_profile_picture_next_button")!!.performClick()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is HomeFragment }
        assertNull(server.picture(main.signedInUser!!.id!!))
    }

    @Test
    fun newUserCreatesProfileWithPicture() {
        val main = signInThroughApp("201 555 0142")
        waitFor { view<EditText>(main, "gp__user_name_edit_text") != null }
        // An empty name and a two-letter one each show their message before the five-letter name
        // is accepted.
        enterName(main, "")
        waitForMessage(main, main.getString(R.string.gp__empty_user_name))
        enterName(main, "Al")
        waitFor { main.getString(R.string.gp__user_name_too_small) in texts(main) }
        enterName(main, "Alice")
        waitFor { view<View>(main, "gp__user_profile_picture_image") != null }

        val picture = File(main.cacheDir, "picture.jpg")
        // Writes an 800 by 600 JPEG to the cache, so the gallery has a real file to return.
        picture.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ShadowContentResolver.registerProviderInternal("gallery", Gallery(picture.path))

        val pictureFragment = choose(main, R.string.gp__user_profile_picture_gallery)
        // The system grants the permission asked for, then the gallery returns the picked picture.
        pictureFragment.onRequestPermissionsResult(ImageSourceOption.GALLERY.requestCode, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The result answers the pick intent itself, with a content uri under the gallery
        // authority registered above.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/images/1")))
        view<View>(main, "gp__user_profile_picture_next_button")!!.performClick()

        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is HomeFragment }
        val uid = main.signedInUser!!.id!!
        assertEquals("Alice", server.user(uid).getString("nickname"))
        assertEquals("+12015550142", server.phoneNumber(uid))
        val uploaded = server.picture(uid)!!
        val bitmap = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size)
        // The 800 by 600 picture comes back from the server as 512 by 512.
        assertEquals(512, bitmap.width)
        assertEquals(512, bitmap.height)
    }

    @Test
    fun cameraClosedWithoutAPictureLeavesTheProfileWithout() {
        // Declares a camera on the device before the picture screen opens.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        // The entry made for the capture is left an empty file when the camera is closed.
        val capture = File(RuntimeEnvironment.getApplication().cacheDir, "capture.jpg").apply { createNewFile() }
        // Registered under MediaStore's own authority, so the entry made for the capture resolves
        // to the empty file.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Gallery(capture.path))
        val main = pictureScreen("201 555 0143")

        choose(main, R.string.gp__user_profile_picture_camera).onRequestPermissionsResult(ImageSourceOption.CAMERA.requestCode,
            arrayOf(android.Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // RESULT_CANCELED with no data stands for the camera closed without a picture.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_CANCELED, null)
        nextMakesProfileWithoutPicture(main)
    }

    @Test
    fun pictureGoneFromTheGalleryLeavesTheProfileWithout() {
        // The test never creates this file, so the gallery answers the picked uri with an empty
        // cursor.
        ShadowContentResolver.registerProviderInternal("gallery", Gallery("/storage/emulated/0/Pictures/deleted.jpg"))
        val main = pictureScreen("201 555 0144")

        choose(main, R.string.gp__user_profile_picture_gallery).onRequestPermissionsResult(ImageSourceOption.GALLERY.requestCode,
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val pick = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/images/1")))
        nextMakesProfileWithoutPicture(main)
    }
}
