package state;

/**
 * STOPPED through RUNNING follow the order of a tunnel starting up.
 */
public enum TunnelState {
    STOPPED,
    STARTING,
    AUTHENTICATING,
    RUNNING
}
