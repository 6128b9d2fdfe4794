package vpn;

/**
 * The VPN service as the tunnel and the command receiver hold it.
 */
public interface VpnServiceRef {
}
