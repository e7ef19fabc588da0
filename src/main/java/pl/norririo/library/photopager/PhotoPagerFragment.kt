/*
 * Shows photos in a horizontal RecyclerView with a PagerSnapHelper, so each swipe stops on a
 * single photo. PagerBuilder sets the placeholder, delay and description before the view is made.
 * load may come before or after onCreateView, since the adapter reads the photos on each bind.
 * Auto-scroll is a Runnable on the main-thread handler that is posted in onResume and removed in
 * onPause, so it runs only while the fragment is resumed.
 */
package pl.norririo.library.photopager

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.photo_utils_library.Photo

/**
 * Photos one at a time, swiped sideways; made by [PagerBuilder]. With a scroll delay it moves
 * to the next photo by itself and starts over after the last one.
 */
class PhotoPagerFragment : Fragment() {
    /**
     * Set by PagerBuilder; 0 means no placeholder, no auto-scroll or no description.
     */
    internal var placeholder = 0
    internal var scrollDelay = 0L
    internal var contentDescription = 0

    private var photos: List<Photo> = emptyList()
    private var onItemClick: (Int) -> Unit = {}
    /**
     * Held only between onCreateView and onDestroyView, so scrollNext and load skip their work
     * when there is no view.
     */
    private var recyclerView: RecyclerView? = null
    private val handler = Handler(Looper.getMainLooper())

    private val scrollNext = object : Runnable {
        override fun run() {
            val list = recyclerView ?: return
            // Each photo fills the pager, so the first visible item is the page on screen.
            // (position + 1) % size wraps around, e.g. position 2 of 3 goes to 0.
            val position = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (photos.size > 1) list.smoothScrollToPosition((position + 1) % photos.size)
            // Reposts itself, so the loop keeps going, even with a single photo, until onPause
            // removes it.
            handler.postDelayed(this, scrollDelay)
        }
    }

    fun load(photos: List<Photo>) {
        this.photos = photos
        // Before the view exists there is no adapter to notify; the adapter created in
        // onCreateView reads the list when it binds.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /** [listener] gets the position of the tapped photo. */
    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Makes a fling or swipe come to rest on one whole page.
            PagerSnapHelper().attachToRecyclerView(this)
            adapter = PhotoAdapter()
            recyclerView = this
        }

    override fun onResume() {
        super.onResume()
        // Only a positive delay starts the loop; PagerBuilder leaves the delay at 0 when scrolling
        // is off.
        if (scrollDelay > 0) handler.postDelayed(scrollNext, scrollDelay)
    }

    override fun onPause() {
        // Removed before super, so no scroll step runs while the fragment is paused.
        handler.removeCallbacks(scrollNext)
        super.onPause()
    }

    override fun onDestroyView() {
        // Drops the view, which the fragment can outlive.
        recyclerView = null
        super.onDestroyView()
    }

    private inner class PhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Left unset when no description was given (0), since getString would throw for
                // resource 0.
                if (this@PhotoPagerFragment.contentDescription != 0) {
                    setContentDescription(getString(this@PhotoPagerFragment.contentDescription))
                }
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The request tags the ImageView with the photo, so a recycled row ignores a late
            // bitmap that belongs to an earlier photo.
            photos[position].load(holder.itemView).addPlaceholder(placeholder).loadInto(holder.itemView as ImageView)
            // The position is read at tap time, so it follows any changes made since the bind.
            holder.itemView.setOnClickListener { onItemClick(holder.adapterPosition) }
        }

        override fun getItemCount() = photos.size
    }
}
