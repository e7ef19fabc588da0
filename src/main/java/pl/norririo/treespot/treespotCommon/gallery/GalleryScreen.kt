/*
 * Builds a horizontal RecyclerView on black inside a full-screen dialog. A snap helper stops it on
 * whole pages, and an inner adapter draws each photo above its description. show returns the
 * dialog already shown.
 */
package pl.norririo.treespot.treespotCommon.gallery

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The photos full screen, one at a time, each with its description under it.
 */
class GalleryScreen(private val photos: List<PhotoWithDescription>) {

    fun show(context: Context): Dialog {
        val list = RecyclerView(context).apply {
            setBackgroundColor(Color.BLACK)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Snaps each fling or drag to a single page, so one photo fills the screen at a time.
            PagerSnapHelper().attachToRecyclerView(this)
            adapter = GalleryAdapter()
        }
        // The dialog is already showing when returned; the caller keeps it to dismiss it.
        return Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(list)
            show()
        }
    }

    private inner class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Height 0 with weight 1 gives the image all the height the text leaves.
                addView(ImageView(context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
                addView(TextView(context).apply { setTextColor(Color.WHITE) })
            }
            // A bare holder; binding reaches the views by child index rather than through fields.
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The casts depend on the layout built in onCreateViewHolder: child 0 the image, child
            // 1 the text. Reordering those addView calls breaks them.
            val page = holder.itemView as LinearLayout
            photos[position].photo.load(page).loadInto(page.getChildAt(0) as ImageView)
            (page.getChildAt(1) as TextView).text = photos[position].description
        }

        /**
         * The count comes from the constructor's list, which the adapter reads by position.
         */
        override fun getItemCount() = photos.size
    }
}
