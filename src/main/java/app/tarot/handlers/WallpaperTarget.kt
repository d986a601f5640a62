/*
 * Receives a loaded image and either applies it as the device wallpaper or saves it as a JPEG in
 * the shared Pictures collection, depending on mode. Both paths first hide the activity's loading
 * indicator and then report the result through MainActivity.showMessage. Wallpaper mode reads the
 * home and lock screen choices from wallpapers. Save mode uses MediaStore on Android 10 and later.
 * On older versions it writes directly when storage permission is granted, or otherwise stores the
 * bitmap and filename on the fragment and asks for permission.
 */
package app.tarot.handlers

import android.Manifest
import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.ContextCompat.checkSelfPermission
import app.tarot.handlers.SystemCompatUtils.setWallpaperBitmap
import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R
import galmevo.tarotspread.tarotkawaii.wallpapers
import imaging.ImageTarget
import java.io.IOException
import java.util.UUID

/**
 * With mode 0, obj must be a MainActivity and the bitmap becomes the wallpaper; otherwise obj
 * must be wallpapers and the bitmap is saved as a JPEG.
 */
class WallpaperTarget(private val obj: Any, private val mode: Int) :
    ImageTarget(0) {
    override fun onLoadStarted(drawable: Drawable?) {
    }

    override fun onLoadCleared(drawable: Drawable?) {
        if (mode == 0) {
        } else {
        }
    }

    override fun onLoadFailed(drawable: Drawable?) {
    }

    override fun onResourceReady(resource: Any) {
        if (mode == 0) {
            val b = resource as Bitmap
            // initialized is set before the wallpaper is applied, so it is true even when setting
            // the wallpaper fails below.
            MainActivity.initialized = true
            (obj as MainActivity).toggleLoading(false)
            val screens = booleanArrayOf(wallpapers.homeScreenSelected, wallpapers.lockScreenSelected)
            val wallpaperManager = WallpaperManager.getInstance(
                obj
            )
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    var flags = 0

                    // Flags combine bitwise: with home and lock both selected, FLAG_SYSTEM or
                    // FLAG_LOCK gives 1 or 2 = 3, and with neither selected flags stays 0 and is
                    // passed on as it is.
                    if (screens[0]) flags = flags or WallpaperManager.FLAG_SYSTEM


                    if (screens[1]) flags = flags or WallpaperManager.FLAG_LOCK

                    setWallpaperBitmap(wallpaperManager, b, flags)

                    // The confirmation is shown only once the wallpaper is set; a failure throws
                    // before it.
                    obj.showMessage(obj.getString(R.string.wallpaper_set_message))
                    Toast.makeText(
                        obj, obj.getString(R.string.wallpaper_set_message), Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Below Android N there is no per-screen flag, so the bitmap is applied
                    // without the home or lock choice and no confirmation is shown.
                    wallpaperManager.setBitmap(b)
                }
            } catch (e: OutOfMemoryError) {
                // Out of memory, I/O and null pointer failures all produce the same error message.
                obj.showMessage(obj.getString(R.string.wallpaper_set_error))
            } catch (e: IOException) {
                obj.showMessage(obj.getString(R.string.wallpaper_set_error))
            } catch (e: NullPointerException) {
                obj.showMessage(obj.getString(R.string.wallpaper_set_error))
            }
        } else {
            val b = resource as Bitmap
            ((obj as wallpapers).activity as MainActivity).toggleLoading(false)
            val context = obj.requireContext()
            // A random UUID keeps names distinct: the name is wallpaper, then a 36-character UUID,
            // then .jpg.
            val filename = "wallpaper" + UUID.randomUUID().toString() + ".jpg"
            // Check if device is Android Q or above, if not, ask for permission to write to storage or write file
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    // RELATIVE_PATH places the file under the shared Pictures directory, and this
                    // branch needs no storage permission.
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val contentResolver = context.contentResolver
                val uri =
                    contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                try {
                    uri?.let {
                        contentResolver.openOutputStream(uri)?.use { outputStream ->
                            if (!b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                                (obj.activity as MainActivity).showMessage(
                                    obj.getString(R.string.wallpaper_save_error)
                                )
                                // This return leaves onResourceReady itself because use is inline,
                                // and use still closes the stream first.
                                return
                            }
                        }
                    } ?: run {
                        ((obj as wallpapers).activity as MainActivity).showMessage(
                            obj.getString(R.string.wallpaper_save_error)
                        )
                        // No file was written, so neither the scan nor the saved message follows.
                        return
                    }
                    // Reached only when compression succeeded, because a null uri or a null output
                    // stream both make the let yield null and fall into the run branch above.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                    context.sendBroadcast(intent)
                    (obj.activity as MainActivity).showMessage(
                        obj.getString(R.string.wallpaper_saved_in_pictures)
                    )
                } catch (e: IOException) {
                    (obj.activity as MainActivity).showMessage(
                        obj.getString(R.string.wallpaper_save_error)
                    )
                }
            } else {
                val permission: Int =
                    checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    // With permission granted, writing is left to the fragment's
                    // saveImageToStorage under the same filename.
                    obj.saveImageToStorage(context, b, filename)
                } else {
                    // The bitmap and filename wait on the fragment while the permission request,
                    // identified by storagePermissionRequestCode, is pending.
                    obj.pendingBitmap = b
                    obj.pendingFileName = filename
                    obj.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), obj.storagePermissionRequestCode
                    )
                }
            }
        }
    }
}
