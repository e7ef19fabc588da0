package pl.norririo.library.photo_utils_library

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.net.URL
import java.util.concurrent.Executors

/**
 * A picture: a drawable of the app or an image at a URL, read no larger than [maxSize] pixels
 * on its longer side (0: as it is).
 */
sealed class Photo {

    data class Resource(@DrawableRes val resId: Int) : Photo()

    data class Url(val url: String, val maxSize: Int = 0) : Photo()

    /** The picture as a bitmap, or null when it can't be read; a URL is read on this thread. */
    fun get(context: Context): Bitmap? = when (this) {
        is Resource -> ContextCompat.getDrawable(context, resId)?.let { drawable ->
            val width = drawable.intrinsicWidth.coerceAtLeast(1)
            val height = drawable.intrinsicHeight.coerceAtLeast(1)
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                drawable.setBounds(0, 0, width, height)
                drawable.draw(Canvas(it))
            }
        }
        is Url -> runCatching { readUrl() }.getOrNull()
    }

    private fun Url.readUrl(): Bitmap? {
        val bytes = URL(url).openStream().use { it.readBytes() }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var sample = 1
        while (maxSize > 0 && maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) sample *= 2
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    fun load(context: Context) = PhotoRequest(context, this)

    fun load(view: View) = load(view.context)

    /** Puts the photo into an image view: the placeholder at once, the photo when it is read. */
    class PhotoRequest internal constructor(private val context: Context, private val photo: Photo) {
        @DrawableRes
        private var placeholder: Int = 0

        fun addPlaceholder(@DrawableRes resId: Int) = apply { placeholder = resId }

        fun loadInto(imageView: ImageView) {
            if (placeholder != 0) imageView.setImageResource(placeholder)
            imageView.tag = photo
            when (photo) {
                is Resource -> imageView.setImageResource(photo.resId)
                is Url -> loader.execute {
                    val bitmap = photo.get(context) ?: return@execute
                    mainHandler.post { if (imageView.tag == photo) imageView.setImageBitmap(bitmap) }
                }
            }
        }
    }

    private companion object {
        val loader = Executors.newFixedThreadPool(2) { Thread(it, "photo-loader").apply { isDaemon = true } }
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
