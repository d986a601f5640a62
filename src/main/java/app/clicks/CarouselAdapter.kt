package app.clicks

import android.content.Context
import android.view.View
import adapters.ItemSource
import app.tarot.handlers.WallpaperItem
import com.bumptech.glide.Glide
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import galmevo.tarotspread.tarotkawaii.MainActivity

/**
 * Kind 0: the 22 cards of the meanings grid (items are card numbers; a tap opens the meaning).
 * Kind 1: the wallpaper carousel (items are WallpaperItems; a tap centres the wallpaper).
 */
class CarouselAdapter(private val kind: Int) : ItemSource() {
    var context: Context? = null
    lateinit var activity: MainActivity
    var items: List<Any> = ArrayList()
    /** The list's view: the cards grid's root view, or the wallpaper carousel. */
    var rootView: View? = null
    /**
     * Throws ClassCastException when rootView is not a CarouselRecyclerview, as for the cards
     * grid.
     */
    var carousel: CarouselRecyclerview
        get() = rootView as CarouselRecyclerview
        set(value) {
            rootView = value
        }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Tile, position: Int) {
        if (kind == 0) {
            val card = items[position] as Int
            val res = holder.image.resources
            // Names are built from the card number, e.g. card 5 gives drawable carta5 and string
            // card5title; a missing name gives id 0, and getString then throws.
            holder.image.setImageResource(res.getIdentifier("carta$card", "drawable", activity.packageName))
            holder.text.text = res.getString(res.getIdentifier("card${card}title", "string", activity.packageName))
            holder.itemView.setOnClickListener(ItemClickListener(this, position, 1))
        } else {
            // An adapter keeps one kind, so a holder never switches kind and the caption need not
            // be restored.
            holder.text.visibility = View.GONE
            Glide.with(holder.image).load((items[position] as WallpaperItem).previewUrl).into(holder.image)
            holder.itemView.setOnClickListener(ItemClickListener(this, position, 4))
        }
    }
}
