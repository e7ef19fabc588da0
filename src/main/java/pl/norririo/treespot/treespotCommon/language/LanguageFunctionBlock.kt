package pl.norririo.treespot.treespotCommon.language

import androidx.lifecycle.LifecycleOwner
import java.util.Locale
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock

/**
 * Runs each keyed block once for the app's language: after the language changes, the block runs
 * again, so what it loads comes in the new language.
 */
class LanguageFunctionBlock(
    val lifecycleOwner: LifecycleOwner,
    logger: FunctionBlockScopeLogger,
) : LoggingFunctionBlock(logger) {

    /** The language each key's block last ran in. */
    private val languages = mutableMapOf<String, String>()

    override fun executeOnce(key: String, block: () -> Unit) {
        val language = Locale.getDefault().language
        if (synchronized(languages) { languages.put(key, language) } != language) {
            logger.onExecute(key)
            block()
        } else {
            logger.onSkip(key)
        }
    }
}
