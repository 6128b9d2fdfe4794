package rpc;

import channel.ChannelSettings;

import io.grpc.okhttp.OkHttpChannelBuilder;

import logging.ChannelLog;

import transport.TransportConfig;

/**
 * Builds a backend channel to one authority (host:port) on grpc-okhttp.
 */
public final class ChannelBuilder {
    public static final TransportConfig defaults = new TransportConfig();

    public final ChannelSettings settings;

    public ChannelBuilder(String authority) {
        // Null means the channel connects straight to the authority.
        String address = defaults.address();
        // Sent to the configured address, the calls still name their own host as authority.
        OkHttpChannelBuilder builder = address == null
                ? OkHttpChannelBuilder.forTarget(authority)
                : OkHttpChannelBuilder.forTarget(address).overrideAuthority(authority);
        ChannelLog.logger.fine("Channel to " + authority + (address == null ? "" : " at " + address));
        // Only the builder is kept; no connection exists until build().
        this.settings = new ChannelSettings(builder);
    }

    public Object build() {
        // Each call builds a new channel, wrapped in TextDao.
        return new TextDao(settings.builder.build());
    }
}
