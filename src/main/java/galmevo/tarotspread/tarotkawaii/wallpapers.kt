/*
 * Loads the wallpaper list from a JSON asset into a three-column grid and publishes a
 * WallpaperCallback through a companion field. That field, and the unlock and screen-choice flags
 * beside it, are shared by every instance. showSelectedWallpaper works from that shared state and
 * the fragment's binding, and returns early when either is missing. Saving writes a JPEG into the
 * public Pictures folder. When the storage permission has to be asked for first, the bitmap and
 * name wait in pending fields until the result arrives.
 */
package galmevo.tarotspread.tarotkawaii

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.clicks.CarouselAdapter
import app.clicks.ImageHolder
import app.tarot.handlers.CardImageListener
import app.tarot.handlers.WallpaperCallback
import app.tarot.handlers.WallpaperClickListener
import app.tarot.handlers.WallpaperItem
import com.bumptech.glide.Glide
import databinding.WallpapersBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * The wallpapers: a grid of all of them, then a carousel of the chosen one, which a rewarded ad unlocks
 * (for good); an unlocked wallpaper opens its preview to set it, save it or share it.
 */
class wallpapers : Fragment() {
    /**
     * The binding is null before onCreateView and after onDestroyView, so code outside the view
     * lifecycle must check it, as showSelectedWallpaper does.
     */
    @JvmField
    var binding: WallpapersBinding? = null
    var adapter: CarouselAdapter? = null
    /** The wallpaper shown in the carousel. */
    val selected = Ref.ObjectRef<WallpaperItem?>()
    /** A wallpaper to save once the storage permission is granted. */
    var pendingBitmap: Bitmap? = null
    /**
     * Set together with pendingBitmap. Both are cleared as soon as a matching permission result
     * arrives.
     */
    var pendingFileName: String? = null
    /**
     * Only compared in onRequestPermissionsResult. A result with any other code is ignored there.
     */
    val storagePermissionRequestCode = 7

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WallpapersBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list sits in a Ref, so WallpaperCallback holds the same list object that the grid
        // adapter is given.
        val list = Ref.ObjectRef<ArrayList<WallpaperItem>>()
        list.element = ArrayList()
        val array = (activity as MainActivity).readAsset("wallpapers.json")
        // The items are parsed in array order. An empty JSON array gives an empty grid.
        for (i in 0 until array.length()) list.element.add(WallpaperItem.fromJson(array.getJSONObject(i)))
        // The companion field now refers to this fragment through the callback. onDestroyView
        // nulls it together with the binding.
        callback = WallpaperCallback(selected, this, list)
        val b = binding!!
        // The view starts with only the empty view shown. The content and the blur overlay start
        // hidden.
        b.emptyView.visibility = View.VISIBLE
        b.contentView.visibility = View.GONE
        b.blurView.visibility = View.GONE
        b.blurView.setOnClickListener { it.visibility = View.GONE }
        b.grid.layoutManager = GridLayoutManager(context, 3)
        b.grid.adapter = ImageHolder(list.element)
        // Because the flags live in the companion, a new instance shows the last choice. The
        // defaults give the home button full alpha and the lock-screen button 0.5.
        b.primaryActionButton.alpha = if (homeScreenSelected) 1f else 0.5f
        b.secondaryActionButton.alpha = if (lockScreenSelected) 1f else 0.5f
    }

    override fun onDestroyView() {
        callback = null
        binding = null
        super.onDestroyView()
    }

    /** Saves [bitmap] as a JPEG in Pictures (before Android Q, where MediaStore cannot). */
    fun saveImageToStorage(context: Context, bitmap: Bitmap, fileName: String) {
        val main = activity as MainActivity
        try {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            // The result of mkdirs is not checked. If the folder is missing, opening the stream
            // throws an IOException, which the catch turns into the error message.
            dir.mkdirs()
            val file = File(dir, fileName)
            // use closes the stream even if compress throws.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            @Suppress("DEPRECATION")
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            main.showMessage(getString(R.string.wallpaper_saved_in_pictures))
        } catch (e: IOException) {
            main.showMessage(getString(R.string.wallpaper_save_error))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A result with another request code leaves the pending bitmap and name in place.
        if (requestCode != storagePermissionRequestCode) return
        val bitmap = pendingBitmap
        val fileName = pendingFileName
        // The pending values are cleared before branching, so a denial cannot leave a stale bitmap
        // for a later result.
        pendingBitmap = null
        pendingFileName = null
        // firstOrNull treats an empty grantResults, as from a cancelled request, as a denial.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED && bitmap != null && fileName != null) {
            saveImageToStorage(requireContext(), bitmap, fileName)
        } else {
            (activity as MainActivity).showMessage(getString(R.string.wallpaper_save_error))
        }
    }

    companion object {
        /** Opens the carousel on the wallpaper it is given. */
        var callback: WallpaperCallback? = null
        /** Set when the shown wallpaper is unlocked. */
        var wallpaperUnlocked = false
        var downloadUnlocked = false
        var homeScreenSelected = true
        var lockScreenSelected = false

        /** Shows the chosen wallpaper blurred behind the carousel, locked until its unlock button runs. */
        fun showSelectedWallpaper(data: Ref.ObjectRef<WallpaperItem?>, f: wallpapers) {
            // Nothing happens when no wallpaper is selected or the view has been destroyed.
            val item = data.element ?: return
            val b = f.binding ?: return
            // Both flags are reset on every new selection, so an unlock never carries over to
            // another wallpaper.
            wallpaperUnlocked = false
            downloadUnlocked = false
            b.blurView.visibility = View.GONE
            // The listener gets the Ref itself, not the item, so it sees any later change of
            // selection.
            b.actionButton.setOnClickListener(WallpaperClickListener(f, data, 2))
            // preload fetches the preview with no view target, and CardImageListener is told how
            // the load ended.
            Glide.with(f).load(item.previewUrl).listener(CardImageListener(f, 3)).preload()
        }
    }
}
