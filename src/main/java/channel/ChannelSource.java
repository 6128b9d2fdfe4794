package channel;

/** A source of backend channels. */
public interface ChannelSource {
}
