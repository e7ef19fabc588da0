package pl.norririo.library.mvvm.architecture.functionBlock

/**
 * Runs each keyed block once: a later call with a key already executed is skipped. Both are
 * logged through [logger].
 */
open class LoggingFunctionBlock(
    protected val logger: FunctionBlockScopeLogger = FunctionBlockScopeLogger()
) {

    private val executedKeys = mutableSetOf<String>()

    open fun executeOnce(key: String, block: () -> Unit) {
        val first = synchronized(executedKeys) { executedKeys.add(key) }
        if (first) {
            logger.onExecute(key)
            block()
        } else {
            logger.onSkip(key)
        }
    }
}
