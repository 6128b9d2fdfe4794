/*
 * Zero-argument function that looks up one repository from the global Koin container, chosen by
 * kind. VpnController wraps each instance in a synchronized lazy, so each lookup runs at most
 * once.
 */
package app.vpn2;

import appconfig.LocalAppConfigRepository;

import config.ConfigDefaults;

import config.LocalConfigRepository;

import text.repo.TextsRepository;


import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.java.KoinJavaComponent;

public final class DependencyProvider extends Lambda implements Function0 {
    public final int kind;
    public final VpnController owner;

    public DependencyProvider(VpnController vpnController, int kind) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.kind = kind;
        this.owner = vpnController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return KoinJavaComponent.get(TextsRepository.class);
            case 1:
                return KoinJavaComponent.get(LocalConfigRepository.class);
            case 2:
                return KoinJavaComponent.get(LocalAppConfigRepository.class);
            // Kind 3, and any value outside 0–2, resolves ConfigDefaults.
            default:
                return KoinJavaComponent.get(ConfigDefaults.class);
        }
    }
}
