/*
 * Checks LiveData helpers against a lifecycle owner held in RESUMED, so every observer is active
 * from the moment it is added. The helpers covered are one-shot events, skipping nulls, and scans
 * that fold each new source value into the previous state.
 */
package pl.norririo.library.mvvm.architecture.liveData

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.architecture.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.state.BoxedValue
import pl.norririo.library.mvvm.architecture.liveData.state.observeStateSkipNull
import pl.norririo.library.mvvm.architecture.liveData.state.stateScanMap
import pl.norririo.library.mvvm.architecture.liveData.state.stateSilentScanMap

@RunWith(RobolectricTestRunner::class)
class LiveDataRulesTest {

    private val owner = object : LifecycleOwner {
        // RESUMED is set at once, so observers receive values without any lifecycle events being
        // dispatched.
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun anEventReachesOneObserverOnce() {
        val events = MutableLiveData<LifecycledObject<String>>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        events.observeEvent(owner) { first += it }
        // postEvent delivers through the main looper, so idle() is needed before the first
        // observer sees the event. The second observer, added afterwards, gets nothing because the
        // event was already consumed.
        events.postEvent("place 3")
        shadowOf(Looper.getMainLooper()).idle()
        events.observeEvent(owner) { second += it }

        assertEquals(listOf("place 3"), first)
        assertEquals(emptyList<String>(), second)
    }

    @Test
    fun observeSkipNullPassesOnlyValues() {
        val data = MutableLiveData<String?>()
        val seen = mutableListOf<String>()
        // Setting null, "a", null yields only "a"; the !! cannot fail, because nulls never reach
        // the callback.
        data.observeSkipNull(owner) { seen += it!! }
        data.value = null
        data.value = "a"
        data.value = null

        assertEquals(listOf("a"), seen)
    }

    @Test
    fun scansFoldEveryResultIntoTheLastState() {
        val results = MutableLiveData<Int>()
        val sums = MediatorLiveData<Int>().apply { scanMap(0, results) { sum, result -> sum + result } }
        val seen = mutableListOf<Int>()
        sums.observeSkipNull(owner) { seen += it }
        results.value = 2
        results.value = 3
        // The initial 0 is seen before any result arrives, followed by 0+2 and then 2+3.
        assertEquals(listOf(0, 2, 5), seen)

        // A silent result changes the state unseen; the next result folds from it.
        val loud = MutableLiveData<Int>()
        val silent = MutableLiveData<Int>()
        val state = MediatorLiveData<BoxedValue<Int>>().apply {
            stateScanMap(this, 0, loud) { sum, result -> sum + result }
            stateSilentScanMap(this, 0, silent) { sum, result -> sum + result }
        }
        val states = mutableListOf<Int>()
        state.observeStateSkipNull(owner) { states += it }
        // The silent fold makes the state 0+10 without notifying anyone. The loud 1 then folds
        // from 10, so only 0 and 11 are seen.
        silent.value = 10
        loud.value = 1
        assertEquals(listOf(0, 11), states)
    }
}
