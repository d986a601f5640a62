package app.clicks

import android.view.View
import adapters.ItemSource
import app.tarot.handlers.WallpaperItem
import com.bumptech.glide.Glide

/** The wallpapers grid; a tap opens the carousel on that wallpaper (wallpapers.callback). */
class ImageHolder(val items: List<Any>) : ItemSource() {
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Tile, position: Int) {
        // Every tile of this adapter hides its caption, so a recycled tile never needs it
        // restored.
        holder.text.visibility = View.GONE
        Glide.with(holder.image).load((items[position] as WallpaperItem).previewUrl).into(holder.image)
        holder.itemView.setOnClickListener(ItemClickListener(this, position, 5))
    }
}
