package config;

import api.DaoSource;

import checks.KotlinChecks;

import network.ClientInterceptor;
import network.UserIdDecrypter;

import rpc.TextDao;
import io.grpc.CallOptions;

/**
 * The backend's configs, as JSON array text.
 */
public final class RemoteConfigRepository {
    public final TextDao dao;
    public final ClientInterceptor clientInterceptor;
    public final UserIdDecrypter userIdDecrypter;
    private DaoSource source;

    public RemoteConfigRepository(TextDao dao, ClientInterceptor clientInterceptor, UserIdDecrypter userIdDecrypter) {
        // Checked before assignment, so a null interceptor or decrypter fails here rather than on
        // the first call.
        KotlinChecks.checkNotNull("clientInterceptor", clientInterceptor);
        KotlinChecks.checkNotNull("userIdDecrypter", userIdDecrypter);
        this.dao = dao;
        this.clientInterceptor = clientInterceptor;
        this.userIdDecrypter = userIdDecrypter;
    }

    public String getConfigs() {
        // The request body is always an empty JSON object.
        return source().withInterceptors(clientInterceptor, userIdDecrypter).getConfigs("{}");
    }

    /**
     * Built once, on first use; synchronized so racing first calls end up sharing one source.
     */
    private synchronized DaoSource source() {
        if (source == null) {
            source = new DaoSource(dao, CallOptions.DEFAULT.withOption(ea.e_2.c, ea.b_2.BLOCKING));
        }
        return source;
    }
}
