package lambdas;

import app.sync.TokenSyncManager;

import z2.m_2;

import za.k_2;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy dependency read from the application's container for its owner: kind 13 the token sync
 * manager (DtFirebaseMessagingService).
 */
public final class SharedLambda extends k_2 implements ya.a_2 {
    public final int kind;
    public final Object owner;

    public SharedLambda(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // ya.a_2
    public final Object a() {
        return ((nd.a_2) m_2.h(owner).m).b.a(null, null, Reflection.getOrCreateKotlinClass(TokenSyncManager.class));
    }
}
