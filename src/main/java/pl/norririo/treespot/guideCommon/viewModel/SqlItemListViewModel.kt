package pl.norririo.treespot.guideCommon.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * A list of items loaded by SQL and narrowed by [ItemModifier]s. Setting new modifiers
 * ([loadWithModifiers], [onQuery]) publishes them in [getItemModifierData]; the subclass loads
 * with them through [loadWithModifiersAndWait].
 */
abstract class SqlItemListViewModel<T, B> : BaseCoroutineViewModel() {

    abstract val defaultModifiers: List<ItemModifier>

    private val itemModifierData = MutableLiveData<List<ItemModifier>>()
    private val functionBlock = LoggingFunctionBlock()

    /** The modifiers of the last load. */
    var currentModifiers: List<ItemModifier> = emptyList()
        private set

    fun getItemModifierData(): LiveData<List<ItemModifier>> = itemModifierData

    fun loadWithModifiers(modifiers: List<ItemModifier>) {
        itemModifierData.value = modifiers
    }

    fun loadWithModifiers(vararg modifiers: ItemModifier) = loadWithModifiers(modifiers.toList())

    suspend fun loadWithModifiersAndWait(modifiers: List<ItemModifier>) {
        currentModifiers = modifiers
        executeLoadWithModifiers(modifiers)
    }

    /** Narrows the list to the names holding [query], keeping the other modifiers. */
    fun onQuery(query: String) {
        loadWithModifiers(currentModifiers.filterNot { it is ItemModifier.Name } + ItemModifier.Name(query))
    }

    /** Runs [block] the first time a [key] is given only. */
    fun executeOnce(key: String, block: () -> Unit) = functionBlock.executeOnce(key, block)

    fun loadItemsAsync(sql: RawSql): Job = launch { loadItems(sql) }

    abstract suspend fun loadItems(sql: RawSql)

    abstract fun createNewSqlBuilder(): B

    abstract suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>)
}
