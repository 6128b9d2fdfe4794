package lambdas;

import app.sync.TokenSyncManager;

import z2.m_2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Lazy dependency read from the application's container for its owner: kind 13 the token sync
 * manager (DtFirebaseMessagingService).
 */
public final class SharedLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;

    public SharedLambda(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ((nd.a_2) m_2.h(owner).m).b.a(null, null, Reflection.getOrCreateKotlinClass(TokenSyncManager.class));
    }
}
