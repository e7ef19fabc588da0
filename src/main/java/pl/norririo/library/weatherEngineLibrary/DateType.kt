/*
 * Classes a point in time as now, today, one of the next two days, or other.
 */
package pl.norririo.library.weatherEngineLibrary

enum class DateType {
    NOW,
    TODAY,
    TOMORROW,
    THE_DAY_AFTER_TOMORROW,
    OTHER,
}
