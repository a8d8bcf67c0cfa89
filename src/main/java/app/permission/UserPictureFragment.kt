/*
 * Runs the profile picture step of onboarding. Tapping the picture opens a dialog of image
 * sources. The chosen source asks for its permissions. A grant launches either the camera, which
 * writes into a new MediaStore entry, or an image picker. The result is loaded into the picture
 * with a circle crop. The next button turns the held content Uri into a file path, saves it in
 * AuthPreferences and then notifies the PermissionLauncher listener. imageUri is the state these
 * steps share: it is set by launchCamera and onActivityResult and read by the next button.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.R
import app.auth.onboarding.OnboardingAnalytics
import app.auth.phone.AuthPreferences
import app.ui.KeyboardUtils
import com.bumptech.glide.request.RequestOptions
import app.ui.findImageView
import app.ui.setTextByName
import app.ui.setupButton
import app.ui.showMessage
import app.user.model.User
import com.bumptech.glide.Glide

class UserPictureFragment: Fragment(){
    companion object {
        fun newInstance(configuration: PermissionConfiguration): UserPictureFragment {
            val fragment = UserPictureFragment()
            val args = Bundle()
            // This key must match the one read back in onCreateView.
            args.putParcelable(".UserPictureConfigurationKey", configuration)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The enum constants are process-wide singletons, so their mutable onClickAction is shared by
     * every instance of this fragment.
     */
    enum class ImageSourceOption {
        CAMERA {
            override val permissions: Array<String>? = arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // One code tags both the permission request and the activity result, so both callbacks
            // route on it; CANCEL's 0 is never passed to either.
            override val requestCode: Int = 998
            // Despite the name, this is a string resource, passed to getString as the dialog
            // label.
            override val iconRes: Int = R.string.gp__user_profile_picture_camera
        },
        GALLERY {
            override val permissions: Array<String>? = arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
            override val requestCode: Int = 999
            override val iconRes: Int = R.string.gp__user_profile_picture_gallery
        },
        CANCEL {
            override val permissions: Array<String>? = null
            override val requestCode: Int = 0
            override val iconRes: Int = R.string.gp__user_profile_picture_cancel
        };

        abstract val permissions: Array<String>?
        abstract val requestCode: Int
        abstract val iconRes: Int

        /**
         * This is set per view in setupDialogItems and reset in onDestroyView.
         */
        var onClickAction: () -> Unit = {}
    }
    private var config: PermissionConfiguration? = null
    private var pictureView: ImageView? = null
    private lateinit var alertDialogItems: Array<ImageSourceOption>
    private lateinit var  alertDialog : AlertDialog
    private var imageUri : Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args = arguments
        config = args?.getParcelable(".UserPictureConfigurationKey")

        // The config's iconResId chooses the layout to inflate, with the default layout used when
        // it or the config is null.
        val layoutResId = config?.iconResId ?: R.layout.gp__fragment_user_profile_picture
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For the gallery, a non-OK result keeps whatever picture was held before.
        if(resultCode != Activity.RESULT_OK) {
            // A cancelled capture leaves nothing in the entry launchCamera inserted for it.
            if (requestCode == ImageSourceOption.CAMERA.requestCode) imageUri = null
            return
        }

        // A camera result needs no data here, because imageUri already holds the entry created in
        // launchCamera; the picker's returned Uri may be null.
        if (requestCode == ImageSourceOption.GALLERY.requestCode) {
            imageUri = data?.data
        }

        pictureView?.let {
            Glide.with(this)
                    .load(imageUri)
                    .apply(RequestOptions.circleCropTransform())
                    .into(it)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry decides the outcome. A camera request answered [GRANTED, DENIED]
        // still launches the camera. An empty array, as from an interrupted request, takes the
        // denial branch.
        if(grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == ImageSourceOption.CAMERA.requestCode) launchCamera()
            else if (requestCode == ImageSourceOption.GALLERY.requestCode) launchImagePicker()
        } else {
            checkPermissionDenial(permissions)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before setupImageView, because the picture's click listener reads the
        // lateinit alertDialog.
        setupAlertDialog(view)
        setupTitle(view)
        setupImageView(view)
        setupNextButton(view)

        OnboardingAnalytics.INSTANCE.trackUserPictureShown()
    }

    override fun onDestroyView() {
            super.onDestroyView()
            // The shared options let go of this fragment's actions, set again in onViewCreated.
            ImageSourceOption.values().forEach { it.onClickAction = {} }

    }

    override fun onResume() {
        super.onResume()
        // The post runs the hide once the view is attached and the activity is resumed.
        view?.post { KeyboardUtils.Instance.hideKeyboard(activity,null) }
    }

    //endregion


    //region Private methods

    private fun setupTitle(view: View) {
        setTextByName(view, "gp__user_profile_picture_title", config?.title)
    }

    private fun setupImageView(view: View) {
        // The picture view is kept so onActivityResult can load the chosen image into it.
        pictureView = findImageView(view, "gp__user_profile_picture_image", config?.messageResId)

        pictureView?.setOnClickListener{
            // The check stops a second tap from showing the dialog twice.
            if(!alertDialog.isShowing) alertDialog.show() }
    }

    private fun setupNextButton(view: View) {

        // On click, a held Uri is resolved to a path and saved. When there is no Uri, or it gives
        // no path, nothing is saved, but the listener is still notified and the step still counts
        // as entered.
        setupButton(view,
                "gp__user_profile_picture_next_button",
                config?.message,
                config?.buttonResId) { buttonView ->
            imageUri?.let{
                val picturePath = getPathFromUri(it)
                picturePath?.let { uri ->
                    val preferences = AuthPreferences.companion.getOrCreate(buttonView.context)
                    preferences.saveProfilePicturePath(uri)
                }

            }

            PermissionLauncher.INSTANCE.getListener()?.onPermissionResult(User.Companion.fromContext(buttonView.context))
            OnboardingAnalytics.INSTANCE.trackProfilePictureEntered()
        }
    }


    private fun setupAlertDialog(view: View){
        setupDialogItems(view)
        val builder = AlertDialog.Builder(view.context)
        // The labels follow the order of alertDialogItems, so the clicked position indexes
        // straight back to its option.
        val items: Array<String> = alertDialogItems.map { getString(it.iconRes) }.toTypedArray()
        builder.setItems(items) { _, position ->
            alertDialogItems[position].onClickAction() }
        alertDialog = builder.create()
    }

    private fun setupDialogItems(view: View){
        alertDialogItems = mutableListOf<ImageSourceOption>().apply {

            val context = view.context

            // The camera is offered only when the device has a camera. That gives [CAMERA,
            // GALLERY, CANCEL], or otherwise [GALLERY, CANCEL].
            if(context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                val optionCamera = ImageSourceOption.CAMERA
                optionCamera.onClickAction = {
                    val permissions = optionCamera.permissions
                    if(permissions != null) requestPermissions(permissions, optionCamera.requestCode)
                }
                add(optionCamera)
            }

            val optionGallery = ImageSourceOption.GALLERY
            optionGallery.onClickAction = {
                val permissions = optionGallery.permissions
                if(permissions != null) requestPermissions(permissions, optionGallery.requestCode)
            }
            add(optionGallery)

            val optionCancel = ImageSourceOption.CANCEL
            // This closes over this fragment's dialog, which is why onDestroyView clears the
            // actions.
            optionCancel.onClickAction = {  alertDialog.dismiss() }
            add(optionCancel)
        }.toTypedArray()
    }

    private  fun launchCamera(){
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Inserting empty ContentValues creates a blank image entry for the camera app to fill.
        // The result is null if the fragment is detached or the insert fails.
        imageUri = activity?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(cameraIntent, ImageSourceOption.CAMERA.requestCode)

        // Only the camera path records a selection here; the gallery path records nothing when its
        // picker is launched.
        OnboardingAnalytics.INSTANCE.trackProfilePictureSelected()
    }

    private fun launchImagePicker(){
        val pickIntent = Intent(Intent.ACTION_PICK)
        pickIntent.type = "image/*"
        startActivityForResult(pickIntent, ImageSourceOption.GALLERY.requestCode)
    }

    private fun getPathFromUri(contentUri: Uri): String? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        // This reads the file-system path column. A null context or a null cursor makes the method
        // return null.
        val cursor = context?.contentResolver?.query(contentUri, proj, null, null, null)
        return cursor?.let {
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // getColumnIndexOrThrow throws when the column is absent, so this check only guards
            // the index against the cursor's width.
            if(cursor.columnCount > columnIndex) {
                // An empty cursor, for a picture that is gone, gives no path.
                val path = if (cursor.moveToFirst()) cursor.getString(columnIndex) else null
                cursor.close()

                path
            } else {
                cursor.close()
                null
            }
        }
    }

    private fun checkPermissionDenial(permissions: Array<String>){
        // CAMERA or WRITE_EXTERNAL_STORAGE is checked first, so a camera request maps to the
        // camera message. A request holding neither permission shows nothing.
        val permissionDenial  =
            if(permissions.contains(Manifest.permission.CAMERA) || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                PermissionDenial.CAMERA_PREVIOUSLY_DENIED
            else if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
                PermissionDenial.GALLERY_PREVIOUSLY_DENIED
            else return

        showPermissionError(permissionDenial)
    }

    private fun showPermissionError(error: PermissionDenial){
        // getString needs the fragment attached, and a denial result can arrive after it has been
        // removed.
        if(!isAdded) return
        when(error){
            PermissionDenial.CAMERA_PREVIOUSLY_DENIED ->{
                // With no view, the message is dropped silently.
                view?.let{
                    val errorMessage = getString(R.string.gp__user_profile_picture_camera_previously_denied)
                    showMessage(it,errorMessage)
                }
            }
            PermissionDenial.GALLERY_PREVIOUSLY_DENIED ->{
                view?.let {
                    val errorMessage = getString(R.string.gp__user_profile_picture_gallery_previously_denied)
                    showMessage(it,errorMessage)
                }
            }
            else -> return
        }
    }

    //endregion
}
