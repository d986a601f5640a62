package imaging

import android.graphics.Bitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/** A Glide target for bitmaps at [size] px, or at their original size when [size] is 0. */
abstract class ImageTarget(size: Int) : CustomTarget<Bitmap>(
    if (size > 0) size else Target.SIZE_ORIGINAL,
    if (size > 0) size else Target.SIZE_ORIGINAL
) {
    abstract fun onResourceReady(resource: Any)

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Cast to Any so the call goes to the abstract overload instead of recursing here.
        onResourceReady(resource as Any)
    }
}
