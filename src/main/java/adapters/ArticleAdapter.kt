package adapters

import android.content.Context
import app.clicks.ListHolder
import galmevo.tarotspread.tarotkawaii.MainActivity

/** The article list; a tap opens the article (ListHolder's spread entries). */
class ArticleAdapter(context: Context, activity: MainActivity, items: List<Any>) : ListHolder() {
    /**
     * ListHolder takes no constructor arguments, so its fields are set here, before any binding.
     */
    init {
        this.context = context
        this.activity = activity
        this.items = items
    }
}
