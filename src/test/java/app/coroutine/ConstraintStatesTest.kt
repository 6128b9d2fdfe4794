package app.coroutine

import aa.e_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import s2.o_2
import v2.a

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConstraintStatesTest {
    /**
     * Runs the combining step over the given states inside a flow and returns the first value it
     * emits.
     */
    private fun combined(vararg states: State): State = runBlocking {
        flow { with(SuspendInvokeContinuation) { invokeSuspend(arrayOf(*states)) } }.first()
    }

    @Test
    fun firstUnmetStateWins() {
        // Sentinel counts as met and is passed over, and the first unmet state, b_2(2), wins over
        // b_2(5).
        assertEquals(b_2(2), combined(Sentinel, b_2(2), b_2(5)))
        // With no states at all the result is Sentinel.
        assertSame(Sentinel, combined())
    }

    /** v2/f.kt: tracks the spec's states, logs each, and gives the reason of the first unmet one. */
    @Test
    fun awaitsTheFirstUnmetReason() = runBlocking {
        // The second factory returns null, yet the tracker still answers with reason 3 from
        // b_2(3).
        val tracker = e_2(listOf({ _: o_2 -> flowOf(Sentinel, b_2(3)) }, { _: o_2 -> null }))
        assertEquals(3, tracker.a(o_2("id-1", "Worker")))
    }
}
