package pl.norririo.treespot.coretreespotbridge.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Makes view models from the app's Koin definitions, so a screen can keep them in any store
 * (a navigation graph's, for one).
 */
class KoinViewModelFactory(
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GlobalContext.get().get(modelClass.kotlin, qualifier, parameters)
}
