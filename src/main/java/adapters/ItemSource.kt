package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import galmevo.tarotspread.tarotkawaii.R

/** An adapter of tiles (item_tile: an image over a caption); every list of the app is one. */
abstract class ItemSource : RecyclerView.Adapter<ItemSource.Tile>() {
    class Tile(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.tile_image)
        val text: TextView = view.findViewById(R.id.tile_text)
    }

    /**
     * attachToRoot is false because the RecyclerView adds the tile itself; the parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Tile(LayoutInflater.from(parent.context).inflate(R.layout.item_tile, parent, false))
}
