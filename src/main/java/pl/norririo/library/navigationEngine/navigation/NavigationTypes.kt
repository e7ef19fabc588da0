package pl.norririo.library.navigationEngine.navigation

import pl.norririo.library.units.speed.Speed
import pl.norririo.library.units.speed.kilometersPerHour

/**
 * How the user travels, with the usual speed that times to the end are counted with.
 */
@Suppress("EnumEntryName")
enum class NavigationTypes(val usualSpeed: Speed) {
    walk(5.kilometersPerHour),
    bike(15.kilometersPerHour),
    car(50.kilometersPerHour)
}
