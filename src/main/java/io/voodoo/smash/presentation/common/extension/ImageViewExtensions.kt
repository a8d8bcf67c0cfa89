/*
 * Builds Glide request options from the flags, then loads the url into the view. The listener
 * reports success or failure through the optional callbacks. The second helper sets a text size
 * from a dimension resource.
 */
package io.voodoo.smash.presentation.common.extension

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import io.voodoo.smash.R

/**
 * Loads the image at url: cropped to a circle, or with corners rounded by objectFit pixels, with a
 * placeholder while loading; the callbacks tell whether it loaded.
 */
fun ImageView.setImage(
    url: String?,
    circleCrop: Boolean = true,
    objectFit: Int? = null,
    fitCenter: Boolean = false,
    @DrawableRes placeholderDrawableRes: Int? = R.drawable.circle_grey,
    onLoadingFailed: (() -> Unit)? = null,
    onLoadingSuccess: (() -> Unit)? = null
) {
    // Each flag reassigns options with the result of its call, so the flags are applied in the
    // order written.
    var options = RequestOptions()
    if (fitCenter) options = options.fitCenter()
    // circleCrop wins over objectFit. Corners are rounded only when circleCrop is false and
    // objectFit is positive: objectFit 16 rounds them by 16 px, while 0 or null leaves them
    // square.
    if (circleCrop) options = options.circleCrop()
    else if (objectFit != null && objectFit > 0) options = options.transform(RoundedCorners(objectFit))
    // A null placeholder means none is shown; by default it is the grey circle.
    if (placeholderDrawableRes != null) options = options.placeholder(placeholderDrawableRes)
    Glide.with(this).load(url).apply(options).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            onLoadingFailed?.invoke()
            // Returning false lets Glide go on with its own failure handling after the callback.
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            onLoadingSuccess?.invoke()
            // Returning false lets Glide set the drawable on the view itself.
            return false
        }
    }).into(this)
}

/** Sets the text size to a dimension resource (given in sp). */
fun TextView.setTextSizeInSp(@DimenRes dimenRes: Int) {
    // getDimension already returns pixels scaled from the sp value, so the size is given in px to
    // avoid scaling it a second time.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimenRes))
}
