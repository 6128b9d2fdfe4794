package w9;

import io.grpc.CallOptions;

/**
 * io.grpc.CallOptions: h is CallOptions.DEFAULT, d(key, value) is withOption.
 */
public final class c_2 {
    public static final c_2 h = new c_2(CallOptions.DEFAULT);

    public final CallOptions options;

    public c_2(CallOptions options) {
        this.options = options;
    }

    public <T> c_2 d(CallOptions.Key<T> key, T value) {
        return new c_2(options.withOption(key, value));
    }
}
