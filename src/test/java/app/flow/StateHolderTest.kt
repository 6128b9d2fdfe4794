package app.flow

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class StateHolderTest {
    @Test
    fun updateWritesThenCachesUnderTheNextVersion() = runBlocking {
        val written = mutableListOf<Any?>()
        // The first lambda supplies the stored value; the second records each write.
        val holder = StateHolder({ "stored" }) { written.add(it) }
        // update returns the new value only after it has been written.
        assertEquals("stored, next", holder.update { "$it, next" })
        assertEquals(listOf<Any?>("stored, next"), written)
        // The cache entry holds the value's hashCode, version 1 after one update, and the value
        // itself.
        assertEquals(NotifyLambda("stored, next".hashCode(), 1, "stored, next"), holder.cache.state.value)
        assertEquals("stored, next", holder.data.first())
    }

    @Test
    fun cacheKeepsTheNewerVersion() {
        val cache = StateHolder.Cache()
        cache.update(NotifyLambda(0, 2, "newer"))
        // An older version arriving after a newer one is ignored.
        cache.update(NotifyLambda(0, 1, "older"))
        assertEquals("newer", cache.state.value!!.value)
    }
}
