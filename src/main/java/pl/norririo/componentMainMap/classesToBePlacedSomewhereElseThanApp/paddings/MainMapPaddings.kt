package pl.norririo.componentMainMap.classesToBePlacedSomewhereElseThanApp.paddings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The host of the main map's screens (its activity), which keeps their paddings. */
interface MainMapPaddingsHolder {
    val paddings: MainMapPaddings
}

/** Names one part of the map's screen in [MainMapPaddings]. */
data class PaddingKey(val name: String)

data class Paddings(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)

/**
 * The room that each part of the map's screen takes at its edges, so that the others keep clear
 * of it.
 */
class MainMapPaddings {

    private val taken = MutableStateFlow<Map<PaddingKey, Paddings>>(emptyMap())

    fun set(key: PaddingKey, paddings: Paddings) {
        taken.value = taken.value + (key to paddings)
    }

    fun remove(key: PaddingKey) {
        taken.value = taken.value - key
    }

    /** At each edge, the most that the parts other than [key] take. */
    fun observeFor(key: PaddingKey): Flow<Paddings> = taken.map { all ->
        val others = all.filterKeys { it != key }.values
        Paddings(
            left = others.maxOfOrNull { it.left } ?: 0,
            top = others.maxOfOrNull { it.top } ?: 0,
            right = others.maxOfOrNull { it.right } ?: 0,
            bottom = others.maxOfOrNull { it.bottom } ?: 0
        )
    }.distinctUntilChanged()
}
