/*
 * Gives views, contexts and fragments short extensions for common UI chores. Theme colours take
 * one path: resolveAttr reads the attribute, loadColorAttr turns the result into a colour int, and
 * the text and tint setters apply that int. The toast helpers end in Toast.makeText on the
 * fragment's or given context.
 */
package pl.norririo.library.view_utils_library

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.setVisibilityBoolean(visible: Boolean) {
    if (visible) showView() else hideView()
}

/**
 * Sets the click action, replacing the one set before.
 */
fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/**
 * Gives all [views] one click action.
 */
fun compoundClick(vararg views: View, action: () -> Unit) {
    views.forEach { it.onClick(action) }
}

/**
 * Without its own JVM name this would compile to the same static signature as the vararg
 * compoundClick above, since both take a View array and an action.
 */
@JvmName("compoundClickArray")
fun Array<out View>.compoundClick(action: () -> Unit) = compoundClick(*this, action = action)

/**
 * Shows the view by fading it in from transparent, then runs [onEnd].
 */
fun View.fadeIn(onEnd: () -> Unit) {
    // Transparency is set before the view becomes visible, so it never shows at full opacity for a
    // frame before the animation starts.
    alpha = 0f
    showView()
    animate().alpha(1f).withEndAction(onEnd)
}

/**
 * [dp] density-independent pixels in pixels of this screen.
 */
fun Context.dip(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

fun getLayoutInflater(view: View): LayoutInflater = LayoutInflater.from(view.context)

/**
 * resolveRefs is true, so an attribute that points at another attribute is followed to its final
 * value.
 */
private fun Context.resolveAttr(@AttrRes attr: Int) = TypedValue().also {
    theme.resolveAttribute(attr, it, true)
}

/**
 * The colour that the theme's [attr] holds.
 */
@ColorInt
fun Context.loadColorAttr(@AttrRes attr: Int): Int = resolveAttr(attr).let {
    // A non-zero resourceId means the attribute names a colour resource, read through
    // ContextCompat; otherwise data already holds the colour int itself.
    if (it.resourceId != 0) ContextCompat.getColor(this, it.resourceId) else it.data
}

/**
 * The colour resource that the theme's [attr] refers to.
 */
@ColorRes
fun Context.getAttrColorRes(@AttrRes attr: Int): Int = resolveAttr(attr).resourceId

fun TextView.setTextColorResource(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

fun TextView.setTextColorAttrResource(@AttrRes attr: Int) {
    setTextColor(context.loadColorAttr(attr))
}

fun ImageView.setTintColorResource(@ColorRes color: Int) {
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

fun ImageView.setTintColorAttrResource(@AttrRes attr: Int) {
    imageTintList = ColorStateList.valueOf(context.loadColorAttr(attr))
}

fun Context.toast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * requireContext throws while the fragment is not attached to a context.
 */
fun Fragment.toast(text: String) = requireContext().toast(text)

fun Fragment.toast(@StringRes text: Int) = toast(getString(text))

fun Fragment.longToast(@StringRes text: Int) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
}
