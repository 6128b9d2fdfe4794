package sync;

import config.LocalConfigRepository;

import text.repo.TextsRepository;

import z2.m_2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Lazy dependency for QSTileService from the container: kind 0 the local config, 1 the texts
 * repository.
 */
public final class LazyProvider extends Lambda implements Function0 {
    public final Object owner;
    public final int kind;

    public LazyProvider(Object owner, int kind) {
        super(0);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((nd.a_2) m_2.h(owner).m).b.a(null, null, Reflection.getOrCreateKotlinClass(LocalConfigRepository.class));
            default:
                return ((nd.a_2) m_2.h(owner).m).b.a(null, null, Reflection.getOrCreateKotlinClass(TextsRepository.class));
        }
    }
}
