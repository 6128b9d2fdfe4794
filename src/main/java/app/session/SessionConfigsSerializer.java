/*
 * Converts SessionConfigs to and from UTF-8 JSON text with the default Json instance and the
 * serializer from SessionConfigs.Companion. a returns an all-null default, c decodes a whole
 * stream and b encodes one value to output.
 */
package app.session;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import app.flow.a1_2;
import app.flow.i1_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.io.ByteStreamsKt;
import kotlinx.serialization.json.Json;

public final class SessionConfigsSerializer implements a1_2 {
    public static final SessionConfigsSerializer INSTANCE = new SessionConfigsSerializer();
    /**
     * Every field is null; the instance is shared, so all callers of a see the same object.
     */
    public static final SessionConfigs DEFAULT_CONFIGS = new SessionConfigs(null, null, null, null, null);

    @Override // u0.a1_2
    public final Object a() {
        return DEFAULT_CONFIGS;
    }

    @Override // u0.a1_2
    public final Object c(FileInputStream fileInputStream) throws u0.b_2 {
        try {
            Json json = Json.Default;
            json.getClass();
            return json.decodeFromString(SessionConfigs.Companion.serializer(), new String(ByteStreamsKt.readBytes(fileInputStream), Charsets.UTF_8));
        } catch (Exception e) {
            throw new u0.b_2("Cannot parse session configs", e);
        }
    }

    @Override // u0.a1_2
    public final void b(Object obj, i1_2 output) throws IOException {
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        String encoded = Json.Default.encodeToString(SessionConfigs.Companion.serializer(), sessionConfigs);
        Charset charset = Charsets.UTF_8;
        byte[] bytes = encoded.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        output.write(bytes);
    }
}
