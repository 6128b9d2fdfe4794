package app.session;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** The serializer the serialization plugin makes for SessionConfigs: five nullable, required fields. */
public final class GeneratedSessionConfigsSerializer implements GeneratedSerializer<SessionConfigs> {
    public static final GeneratedSessionConfigsSerializer INSTANCE = new GeneratedSessionConfigsSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Five elements. Indices 0 to 4 must match the order in childSerializers, deserialize and
        // serialize.
        descriptor = new PluginGeneratedSerialDescriptor("app.session.SessionConfigs", INSTANCE, 5);
        // The second argument is isOptional; false means the field has no default and is expected
        // in the input.
        descriptor.addElement("sessionsEnabled", false);
        descriptor.addElement("sessionSamplingRate", false);
        descriptor.addElement("sessionTimeoutSeconds", false);
        descriptor.addElement("cacheDurationSeconds", false);
        descriptor.addElement("cacheUpdatedTimeSeconds", false);
    }

    private GeneratedSessionConfigsSerializer() {
    }

    public final SerialDescriptor d() {
        return descriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // The order follows the element indices. Each entry is nullable, so an explicit null
        // decodes without error.
        return new KSerializer<?>[] {
            BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
        };
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer<?>[0];
    }

    @Override
    public SessionConfigs deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        // Bit i is set once element i has been read. For example, only fields 0 and 4 gives
        // 0b10001, which is 17.
        int seen = 0;
        Boolean sessionsEnabled = null;
        Double sessionSamplingRate = null;
        Integer sessionTimeoutSeconds = null;
        Integer cacheDurationSeconds = null;
        Long cacheUpdatedTimeSeconds = null;
        // Elements may come in any order; DECODE_DONE ends the loop.
        for (int index = in.decodeElementIndex(descriptor); index != CompositeDecoder.DECODE_DONE; index = in.decodeElementIndex(descriptor)) {
            switch (index) {
                case 0:
                    // A key seen twice is decoded again, and the later value replaces the earlier
                    // one.
                    sessionsEnabled = in.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, sessionsEnabled);
                    break;
                case 1:
                    sessionSamplingRate = in.decodeNullableSerializableElement(descriptor, 1, DoubleSerializer.INSTANCE, sessionSamplingRate);
                    break;
                case 2:
                    sessionTimeoutSeconds = in.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, sessionTimeoutSeconds);
                    break;
                case 3:
                    cacheDurationSeconds = in.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, cacheDurationSeconds);
                    break;
                case 4:
                    cacheUpdatedTimeSeconds = in.decodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, cacheUpdatedTimeSeconds);
                    break;
                default:
                    // Any other index, such as an unknown name, throws here before its bit is set.
                    throw new UnknownFieldException(index);
            }
            // Only indices 0 to 4 reach this line, so the shift stays inside an int.
            seen |= 1 << index;
        }
        in.endStructure(descriptor);
        // An absent field and an explicit null both arrive here as null; only seen tells them
        // apart.
        return new SessionConfigs(seen, sessionsEnabled, sessionSamplingRate, sessionTimeoutSeconds, cacheDurationSeconds, cacheUpdatedTimeSeconds);
    }

    @Override
    public void serialize(Encoder encoder, SessionConfigs value) {
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // Every field goes to the encoder in index order, nulls included.
        out.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, value.sessionsEnabled);
        out.encodeNullableSerializableElement(descriptor, 1, DoubleSerializer.INSTANCE, value.sessionSamplingRate);
        out.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, value.sessionTimeoutSeconds);
        out.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, value.cacheDurationSeconds);
        out.encodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, value.cacheUpdatedTimeSeconds);
        out.endStructure(descriptor);
    }
}
