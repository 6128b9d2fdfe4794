package app.vpn2;

import appconfig.LocalAppConfigRepository;

import config.ConfigDefaults;

import config.LocalConfigRepository;

import text.repo.TextsRepository;


import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.context.GlobalContext;

/**
 * Lazy dependency source for VpnController: kind 0 gives the texts repository, 1 the local config,
 * 2 the app config, and any other value the default servers.
 */
public final class DependencyProvider extends Lambda implements Function0 {
    public final int kind;
    public final VpnController owner;

    public DependencyProvider(VpnController vpnController, int kind) {
        super(0);
        this.kind = kind;
        this.owner = vpnController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Every branch asks the same container, differing only in the class requested.
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TextsRepository.class), null, null);
            case 1:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LocalConfigRepository.class), null, null);
            case 2:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LocalAppConfigRepository.class), null, null);
            default:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ConfigDefaults.class), null, null);
        }
    }
}
