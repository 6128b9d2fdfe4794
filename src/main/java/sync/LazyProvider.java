package sync;

import config.LocalConfigRepository;

import text.repo.TextsRepository;


import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.java.KoinJavaComponent;

/**
 * Lazy dependency for QSTileService from the container: kind 0 the local config, 1 the texts
 * repository.
 */
public final class LazyProvider extends Lambda implements Function0 {
    public final Object owner;
    public final int kind;

    public LazyProvider(Object owner, int kind) {
        // Arity 0, as Function0 requires.
        super(0);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 yields the texts repository. Each call asks the container again.
        switch (kind) {
            case 0:
                return KoinJavaComponent.get(LocalConfigRepository.class);
            default:
                return KoinJavaComponent.get(TextsRepository.class);
        }
    }
}
