package pl.norririo.library.mvvm.architecture.widgetModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The model of one widget of a screen: a coroutine scope on the main thread that lives as long
 * as [lifecycleOwner] (the screen's view model), so its loads stop when the owner is destroyed.
 */
abstract class BaseWidgetModel(lifecycleOwner: LifecycleOwner) :
    CoroutineScope by lifecycleOwner.lifecycleScope
