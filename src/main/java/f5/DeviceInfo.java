package f5;

/**
 * A device as registered with the backend: its id, its user and a readable name.
 */
public final class DeviceInfo {
    /**
     * Sent as the deviceId, userId and name fields of the register request. A null field is left
     * out.
     */
    public final String deviceId;
    public final String userId;
    public final String name;

    public DeviceInfo(String deviceId, String userId, String name) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.name = name;
    }
}
