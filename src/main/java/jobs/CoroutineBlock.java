package jobs;

import app.sync.ConnectionSession;

import base.BaseController;

import device.DeviceGrpcService;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.DelayKt;

import session.UserSession;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.koin.java.KoinJavaComponent;

/**
 * Kind 11, the connected session's last-seen job: tells the backend this device and user are
 * online, then again every minute until the job is cancelled.
 */
public final class CoroutineBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    /** Time between two last-seen calls. */
    public static final long INTERVAL_MILLIS = 60_000L;

    public final ConnectionSession session;
    public final int kind;
    private int label;

    public CoroutineBlock(ConnectionSession session, Continuation completion, int kind) {
        super(2, completion);
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((CoroutineBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new CoroutineBlock(session, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // After the delay, a cancellation comes back as a failed result and is thrown here, which
        // ends the loop.
        ResultKt.throwOnFailure(result);
        DeviceGrpcService service = (DeviceGrpcService) KoinJavaComponent.get(DeviceGrpcService.class);
        while (true) {
            try {
                // The user id is read on every pass, so a change in the session reaches the next
                // call.
                service.updateLastSeen(BaseController.getDeviceId(session.context), UserSession.userId);
            } catch (org.json.JSONException e) {
                // A JSON failure ends the job rather than skipping one beat.
                throw new IllegalArgumentException(e);
            }
            label = 1;
            // When the delay suspends, the resume runs invokeSuspend again from the top, so the
            // next call follows at once. label is never read.
            if (DelayKt.delay(INTERVAL_MILLIS, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
    }
}
