package pl.norririo.library.mvvm.architecture.functionBlock

import android.util.Log

/**
 * Logs what a function block does with the blocks it is given, under their keys.
 */
open class FunctionBlockScopeLogger(private val tag: String = "FunctionBlock") {

    open fun onExecute(key: String) {
        Log.d(tag, "execute $key")
    }

    open fun onSkip(key: String) {
        Log.d(tag, "skip $key, executed before")
    }
}
