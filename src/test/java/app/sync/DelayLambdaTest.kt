package app.sync

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test

class DelayLambdaTest {
    @Test(expected = TimeoutCancellationException::class)
    fun waitIsCancellable() = runBlocking<Unit> {
        // Passes only if the wait is still running at 200 ms and gives way to cancellation.
        withTimeout(200) { DelayLambda().invoke() }
    }
}
