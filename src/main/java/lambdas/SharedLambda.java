package lambdas;

import app.sync.TokenSyncManager;


import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.java.KoinJavaComponent;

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
        // Every call returns the container's TokenSyncManager, whatever the kind. The container
        // must have one registered, or the lookup fails.
        return KoinJavaComponent.get(TokenSyncManager.class);
    }
}
