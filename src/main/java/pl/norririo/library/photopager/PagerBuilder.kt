package pl.norririo.library.photopager

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import java.net.URL
import kotlin.concurrent.thread
import pl.norririo.library.photo_utils_library.Photo

/**
 * Builds a PhotoPager.
 */
class PagerBuilder {
    private var scrollable = false
    private var interval = 0L

    /** With [scrollable], the pager turns to the next photo every [interval] ms. */
    fun setScrollable(scrollable: Boolean, interval: Long) = apply {
        this.scrollable = scrollable
        this.interval = interval
    }

    fun build() = PhotoPager().also {
        it.interval = if (scrollable) interval else 0L
    }
}

/**
 * Shows photos one at a time, loaded from their URLs; a tap tells the index of the photo shown.
 */
class PhotoPager : Fragment() {
    internal var interval = 0L
    private var photos = emptyList<Photo>()
    private var onItemClick: (Int) -> Unit = {}
    private val handler = Handler(Looper.getMainLooper())

    /** The index of the photo shown. */
    var position = 0
        private set

    fun load(photos: List<Photo>) {
        this.photos = photos
        position = 0
        view?.let { show() }
    }

    fun setOnItemClick(onItemClick: (Int) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnClickListener { onItemClick(position) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = show()

    private fun show() {
        handler.removeCallbacksAndMessages(null)
        val image = view as? ImageView ?: return
        val photo = photos.getOrNull(position) ?: return
        image.setImageDrawable(null)
        thread(isDaemon = true) {
            val bitmap = runCatching { URL(photo.url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
            image.post { if (photos.getOrNull(position) == photo) image.setImageBitmap(bitmap) }
        }
        if (interval > 0 && photos.size > 1) handler.postDelayed({
            position = (position + 1) % photos.size
            show()
        }, interval)
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
