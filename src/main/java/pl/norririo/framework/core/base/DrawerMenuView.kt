package pl.norririo.framework.core.base

/**
 * A screen host with a side menu that its fragments can open.
 */
interface DrawerMenuView {
    fun openMenu()
}
