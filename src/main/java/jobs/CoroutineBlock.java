package jobs;

import app.sync.ConnectionSession;

import base.BaseController;

import device.RemoteDeviceRepository;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.DelayKt;

import org.koin.java.KoinJavaComponent;

import session.UserSession;

/**
 * Kind 11: the last-seen job of a connected session. Until it is cancelled (on disconnect) it
 * reports the device as seen (updateLastSeen with the device id and user id) once a minute; a
 * failed report is logged and the next one tried a minute later.
 */
public final class CoroutineBlock extends ra.h_2 {
    public static final long INTERVAL_MS = 60_000L;

    public final ConnectionSession session;
    public final int kind;
    public int label;

    public CoroutineBlock(ConnectionSession session, pa.c_2 completion, int kind) {
        super(2, completion);
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object g(Object scope, Object completion) {
        return ((CoroutineBlock) j(scope, (pa.c_2) completion)).n(ka.p_2.a);
    }

    @Override
    public pa.c_2 j(Object value, pa.c_2 completion) {
        return new CoroutineBlock(session, completion, kind);
    }

    @Override
    public Object n(Object result) {
        x7.t1_2.j(result);
        RemoteDeviceRepository deviceGrpc = KoinJavaComponent.get(RemoteDeviceRepository.class);
        while (true) {
            try {
                deviceGrpc.updateLastSeen(BaseController.getDeviceId(session.context), UserSession.userId);
            } catch (Exception e) {
                android.util.Log.w("CoroutineBlock", "last seen not stored: " + e);
            }
            label = 1;
            if (DelayKt.delay(INTERVAL_MS, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
    }
}
