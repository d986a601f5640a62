/*
 * Shows the numbers 0 to 21 as items in a three-column RecyclerView grid through CarouselAdapter,
 * which also receives the context, MainActivity and this fragment's root view. onCreateView builds
 * the binding by hand from the one RecyclerView child, and onViewCreated clears
 * MainActivity.currentScreen before filling the grid. The companion fields belong to the class, so
 * every instance shares them.
 */
package galmevo.tarotspread.tarotkawaii

import databinding.CartasBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.clicks.CarouselAdapter

class cartas : Fragment() {
    var binding: CartasBinding? = null
    var adapter: CarouselAdapter? = null
    /**
     * Companion fields outlive any single fragment and its view, and all instances share them.
     */
    companion object {
        var loaded = false
        var counter = 0
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.cartas, container, false)
        // An absent RecyclerView ID throws a NullPointerException naming the resource, and the
        // root must be a RelativeLayout for the cast below.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView_carousel).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.recyclerView_carousel)}",
            )
        }
        binding = CartasBinding(view as RelativeLayout, recyclerView)
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.setHasFixedSize(true)
        // With three columns, the 22 items fill seven full rows plus an eighth row holding one
        // item.
        binding!!.recyclerView.setLayoutManager(GridLayoutManager(context, 3))
        MainActivity.currentScreen = ""
        val cartas = ArrayList<Any>()
        // Items are boxed Ints 0 through 21, stored as Any in the list the adapter receives.
        for (i in 0 until 22) cartas.add(i)
        val context = context
        // When the fragment has no context, adapter is null and the grid shows nothing.
        adapter =
            context?.let {
                val mainActivity = activity as MainActivity
                val rootView = requireView()
                // The adapter is built first and then given its context, activity, items and root
                // view through property setters inside apply.
                CarouselAdapter(0).apply {
                    this.context = it
                    this.activity = mainActivity
                    this.items = cartas
                    this.rootView = rootView
                }
            }
        binding!!.recyclerView.adapter = adapter
    }
}
