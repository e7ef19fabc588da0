package pl.norririo.treespot.commonModel.app

/**
 * The host (an activity) that hands its screens the app's navigation.
 */
interface AppNavigationProvider {
    val appNavigation: AppNavigation
}
