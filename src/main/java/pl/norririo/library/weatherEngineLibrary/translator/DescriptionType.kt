/*
 * Picks between a short and a long description form.
 */
package pl.norririo.library.weatherEngineLibrary.translator

enum class DescriptionType {
    SHORT,
    LONG,
}
