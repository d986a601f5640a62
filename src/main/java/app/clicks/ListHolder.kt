/*
 * Binds each entry by its type: an AppInfo shows its title and an image from imageLink through
 * Glide or, when imageLink is null or empty, the drawable whose name is in image. Any other entry
 * is read as a SpreadCardHolder. Taps go to ItemClickListener as kind 2 for apps and kind 0 for
 * articles.
 */
package app.clicks

import android.content.Context
import adapters.ItemSource
import app.tarot.handlers.SpreadCardHolder
import apps.AppInfo
import com.bumptech.glide.Glide
import galmevo.tarotspread.tarotkawaii.MainActivity

/** Tiles of promoted apps (a tap opens the app) or of articles (a tap opens the article). */
open class ListHolder : ItemSource() {
    var context: Context? = null
    lateinit var activity: MainActivity
    var items: List<Any> = ArrayList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Tile, position: Int) {
        val item = items[position]
        if (item is AppInfo) {
            holder.text.text = item.title
            if (!item.imageLink.isNullOrEmpty()) {
                Glide.with(holder.image).load(item.imageLink).into(holder.image)
            } else {
                val res = holder.image.resources
                holder.image.setImageResource(res.getIdentifier(item.image, "drawable", activity.packageName))
            }
            holder.itemView.setOnClickListener(ItemClickListener(this, position, 2))
        } else {
            // An entry of neither type throws ClassCastException here.
            item as SpreadCardHolder
            holder.text.text = item.title
            Glide.with(holder.image).load(item.image).into(holder.image)
            holder.itemView.setOnClickListener(ItemClickListener(this, position, 0))
        }
    }
}
