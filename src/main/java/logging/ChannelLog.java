package logging;

import java.util.logging.Logger;

/**
 * Logger of the backend channels.
 */
public final class ChannelLog {
    /**
     * A named logger, so java.util.logging settings for that name apply here.
     */
    public static final Logger logger = Logger.getLogger("rpc.ChannelBuilder");
}
