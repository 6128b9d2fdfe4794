package app.session;

import kotlinx.serialization.KSerializer;

public final class SessionConfigsCompanion {
    /**
     * This returns the one shared instance; no serializer is made per call.
     */
    public final KSerializer<SessionConfigs> serializer() {
        return GeneratedSessionConfigsSerializer.INSTANCE;
    }
}
