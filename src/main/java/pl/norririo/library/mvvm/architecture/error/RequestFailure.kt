package pl.norririo.library.mvvm.architecture.error

/**
 * A request that did not bring its data, with the [cause].
 */
class RequestFailure(val cause: Throwable)
