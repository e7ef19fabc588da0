package pl.norririo.library.photopager

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Sets up a [PhotoPagerFragment]: the placeholder shown while a photo loads, whether the pager
 * moves on by itself every [PhotoPagerFragment.scrollDelay] ms, and the spoken label of a photo.
 */
class PagerBuilder {
    @DrawableRes
    private var placeholder = 0
    private var scrollable = false
    private var scrollDelay = 0L
    @StringRes
    private var contentDescription = 0

    fun setPlaceholder(@DrawableRes resId: Int) = apply { placeholder = resId }

    fun setScrollable(scrollable: Boolean, delayMillis: Long) = apply {
        this.scrollable = scrollable
        scrollDelay = delayMillis
    }

    fun setContentDescription(@StringRes resId: Int) = apply { contentDescription = resId }

    fun build() = PhotoPagerFragment().apply {
        placeholder = this@PagerBuilder.placeholder
        scrollDelay = if (scrollable) this@PagerBuilder.scrollDelay else 0L
        contentDescription = this@PagerBuilder.contentDescription
    }
}
