package jobs;

import app.sync.ConnectionSession;

import base.BaseController;

import device.DeviceGrpcService;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.DelayKt;

import session.UserSession;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.ResultKt;
import org.koin.core.context.GlobalContext;
import kotlin.coroutines.Continuation;

/**
 * Kind 11, the connected session's last-seen job: tells the backend this device and user are
 * online, then again every minute until the job is cancelled.
 */
public final class CoroutineBlock extends ra.h_2 {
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
    public Object g(Object scope, Object completion) {
        return ((CoroutineBlock) j(scope, (Continuation) completion)).n(Unit.INSTANCE);
    }

    @Override
    public Continuation j(Object value, Continuation completion) {
        return new CoroutineBlock(session, completion, kind);
    }

    @Override
    public Object n(Object result) {
        ResultKt.throwOnFailure(result);
        DeviceGrpcService service = (DeviceGrpcService) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeviceGrpcService.class), null, null);
        while (true) {
            try {
                service.updateLastSeen(BaseController.getDeviceId(session.context), UserSession.userId);
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
            label = 1;
            if (DelayKt.delay(INTERVAL_MILLIS, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
    }
}
