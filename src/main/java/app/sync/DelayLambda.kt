/*
 * Suspends the calling coroutine for three seconds when invoked.
 */
package app.sync

import kotlinx.coroutines.delay

class DelayLambda {

    suspend fun invoke() {
        delay(3000L)
    }
}
