/*
 * Sets up the articles screen, which sets its title, hides the extra view and lists
 * MainActivity.cardList in a vertical RecyclerView through ArticleAdapter. Before the list is
 * built, it preloads the first card's image with Glide at 150 by 300 pixels, and a
 * CardImageListener receives the load result. The binding is created in onCreateView and cleared
 * in onDestroyView.
 */
package galmevo.tarotspread.tarotkawaii

import app.tarot.handlers.CardImageListener
import app.tarot.handlers.SpreadCardHolder

import databinding.ContentBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import adapters.ArticleAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class articles : Fragment() {
    @JvmField
    var binding: ContentBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ContentBinding.inflate(inflater, container)
        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.titleText.text = getString(R.string.articles)
        binding!!.extraView.visibility = View.GONE
        // The cast throws if the first entry is not a SpreadCardHolder, and an empty cardList
        // fails before any request is made.
        val request = Glide.with(requireView())
            .load((MainActivity.cardList[0] as SpreadCardHolder).image)
            .apply(
                RequestOptions().override(150, 300),
            )
            .listener(CardImageListener(this, 2))
        // preload fetches the image without showing it anywhere.
        request.preload()
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(context))
        val context = context
        var articleAdapter: ArticleAdapter? = null
        // Without a context the adapter stays null and the RecyclerView is left with no adapter.
        if (context != null) articleAdapter = ArticleAdapter(
            context,
            activity as MainActivity,
            MainActivity.cardList,
        )
        binding!!.recyclerView.adapter = articleAdapter
        articleAdapter?.notifyDataSetChanged()
    }
}
