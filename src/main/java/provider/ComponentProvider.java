package provider;

import config.LocalConfigRepository;


import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.java.KoinJavaComponent;

/**
 * Lazy component source read from the application's container for the owner that holds it: kind
 * 12 (the ping loop's) gives the local config, whose selected profile names the server to ping.
 */
public final class ComponentProvider extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;

    public ComponentProvider(int kind, Object owner) {
        // Arity 0, because invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Neither kind nor owner is read, so every call returns the LocalConfigRepository from the
        // global Koin container.
        return KoinJavaComponent.get(LocalConfigRepository.class);
    }
}
