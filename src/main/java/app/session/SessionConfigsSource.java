/*
 * Declares the session settings a provider exposes and a suspending fetch.
 */
package app.session;

import kotlin.coroutines.Continuation;

public interface SessionConfigsSource {
    Boolean getSessionsEnabled();

    Object fetch(Continuation continuation);

    Double getSamplingRate();

    gb.a_2 getConfigFlow();
}
