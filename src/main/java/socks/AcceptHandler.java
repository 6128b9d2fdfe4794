package socks;

/**
 * A thread serving the SSH connection locally, registered with its TunnelManager.
 */
public interface AcceptHandler {
}
