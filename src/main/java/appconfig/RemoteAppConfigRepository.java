package appconfig;

import configstub.ConfigSource;

import checks.KotlinChecks;

import network.ClientInterceptor;
import network.UserIdDecrypter;

import rpc.TextDao;
import io.grpc.CallOptions;

/**
 * The backend's app config, as JSON object text.
 */
public final class RemoteAppConfigRepository {
    public final TextDao dao;
    public final ClientInterceptor clientInterceptor;
    public final UserIdDecrypter userIdDecrypter;
    private ConfigSource source;

    public RemoteAppConfigRepository(TextDao dao, ClientInterceptor clientInterceptor, UserIdDecrypter userIdDecrypter) {
        // Fails at construction, not at the first call, when either interceptor is null.
        KotlinChecks.checkNotNull("clientInterceptor", clientInterceptor);
        KotlinChecks.checkNotNull("userIdDecrypter", userIdDecrypter);
        this.dao = dao;
        this.clientInterceptor = clientInterceptor;
        this.userIdDecrypter = userIdDecrypter;
    }

    public String getAppConfig() {
        // The interceptors are attached again on every call, and the ConfigSource is shared.
        return source().withInterceptors(clientInterceptor, userIdDecrypter).getAppConfig("{}");
    }

    /**
     * synchronized so concurrent first calls build only one ConfigSource; later calls reuse it.
     */
    private synchronized ConfigSource source() {
        if (source == null) {
            source = new ConfigSource(dao, CallOptions.DEFAULT.withOption(ea.e_2.c, ea.b_2.BLOCKING));
        }
        return source;
    }
}
