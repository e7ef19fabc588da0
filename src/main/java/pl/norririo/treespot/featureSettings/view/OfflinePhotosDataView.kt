package pl.norririo.treespot.featureSettings.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row of the settings' offline data section; this build keeps no data offline to show in it. */
class OfflinePhotosDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
