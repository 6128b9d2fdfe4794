package s9;

import events.EventType;

/**
 * The switch map of the service's command receiver: 1 state query, 2 stop, 3 reload, 4 connect.
 */
public final class b_2 {
    /**
     * Events not set below keep 0, so they match none of the receiver's cases.
     */
    public static final int[] $SwitchMap$e4$e_2 = new int[EventType.values().length];

    static {
        $SwitchMap$e4$e_2[EventType.MSG_REGISTER_CLIENT.ordinal()] = 1;
        $SwitchMap$e4$e_2[EventType.MSG_STATE_STOP.ordinal()] = 2;
        $SwitchMap$e4$e_2[EventType.MSG_STATE_RELOAD.ordinal()] = 3;
        $SwitchMap$e4$e_2[EventType.MSG_STATE_CONNECT.ordinal()] = 4;
    }
}
