package app.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {
    /**
     * The same instance as StandardCharsets.UTF_8.
     */
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
