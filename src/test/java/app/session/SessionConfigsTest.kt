package app.session

import java.io.File
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.MissingFieldException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import kotlinx.serialization.json.Json

class SessionConfigsTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Every field is non-null, so a round trip checks all of them.
     */
    private val configs = SessionConfigs(true, 0.25, 1800, 3600, 1700000000L)

    private fun write(text: String): File = folder.newFile().apply { writeText(text) }

    @Test
    fun writtenConfigsReadBack() {
        val file = folder.newFile()
        // The serializer writes through an app.flow.i1_2 wrapper around the raw stream.
        file.outputStream().use { SessionConfigsSerializer.INSTANCE.b(configs, app.flow.i1_2(it)) }
        assertEquals(configs, FileInputStream(file).use { SessionConfigsSerializer.INSTANCE.c(it) })
    }

    @Test
    fun malformedInputCannotBeParsed() {
        val error = runCatching { FileInputStream(write("{not json")).use { SessionConfigsSerializer.INSTANCE.c(it) } }
            .exceptionOrNull()
        // Malformed JSON surfaces as u0.b_2 with this fixed message, not as the parser's own
        // exception.
        assertTrue(error is u0.b_2)
        assertEquals("Cannot parse session configs", error!!.message)
    }

    @Test(expected = MissingFieldException::class)
    fun partialInputIsRefused() {
        // The other fields are required when decoding, so a document holding only sessionsEnabled
        // throws MissingFieldException.
        Json.Default.decodeFromString(SessionConfigs.Companion.serializer(), """{"sessionsEnabled":true}""")
    }

    @Test
    fun collectorKeepsTheLastValue() = runBlocking {
        val target = AtomicReference<Any?>()
        val later = SessionConfigs(false, null, null, null, null)
        // The collector overwrites target on every value, so only the last one remains.
        flowOf(configs, later).collect(SessionConfigsCollector(target))
        assertSame(later, target.get())
    }

    @Test
    fun loadReadsTheStoredConfigs() = runBlocking {
        val file = folder.newFile()
        file.outputStream().use { SessionConfigsSerializer.INSTANCE.b(configs, app.flow.i1_2(it)) }
        val repository = SessionConfigsRepository(file)
        val loaded = repository.load()
        assertEquals(configs, loaded)
        // After load, the repository exposes the loaded sampling rate 0.25 and 1800 seconds.
        assertEquals(0.25, repository.samplingRate!!, 0.0)
        assertEquals(1800L, repository.configFlow.seconds)
    }

    @Test
    fun loadContinuationResumesLoad() {
        // The file does not exist, so the result can only come from current.
        val repository = SessionConfigsRepository(File(folder.root, "absent"))
        repository.current.set(configs)
        var resumed: Result<Any?>? = null
        val state = LoadContinuation(repository, Continuation(EmptyCoroutineContext) { resumed = it })
        // L$0 and label 1 put the state machine just past its suspension point, so resuming
        // finishes load and hands back the configs held in current.
        state.`L$0` = repository
        state.label = 1
        state.resumeWith(Result.success(Unit))
        assertSame(configs, resumed!!.getOrThrow())
    }
}
