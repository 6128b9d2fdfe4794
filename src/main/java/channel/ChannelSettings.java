package channel;

import io.grpc.okhttp.OkHttpChannelBuilder;

/**
 * Settings of one channel being built: mode 0 negotiates TLS, mode 1 is plaintext. commit applies
 * them to the grpc-okhttp builder.
 */
public final class ChannelSettings {
    public final OkHttpChannelBuilder builder;
    /**
     * Starts at 0, so TLS unless set to 1.
     */
    public int mode;

    public ChannelSettings(OkHttpChannelBuilder builder) {
        this.builder = builder;
    }

    public void commit() {
        // Any value but 1 selects TLS; set mode before calling commit.
        if (mode == 1) {
            builder.usePlaintext();
        } else {
            builder.useTransportSecurity();
        }
    }
}
