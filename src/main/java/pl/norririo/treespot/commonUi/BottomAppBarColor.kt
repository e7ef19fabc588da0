package pl.norririo.treespot.commonUi

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.google.android.material.bottomappbar.BottomAppBar
import pl.norririo.treespot.commonModel.ApplicationPreferences

/**
 * Colours the bar as the app's colour mode asks: black in high contrast, else the primary colour.
 */
fun BottomAppBar.prepareColor() {
    val color = if (ApplicationPreferences().highContrastEnabled) R.color.black else R.color.Primary
    backgroundTint = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}
