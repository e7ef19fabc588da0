/*
 * Start and finish events that the view model sends once to the screen.
 */
package pl.norririo.library.navigationViewLibrary.viewData

sealed class NavigationStatusViewEffect {
    object NavigationStarted : NavigationStatusViewEffect()
    object NavigationFinished : NavigationStatusViewEffect()
}
