package s2;

import io.grpc.Attributes;

import w9.AttributeSet;

/** Builds a new attribute set from an existing one with keys set or replaced. */
public final class AttributeBuilder {
    public final int kind;
    private final Attributes.Builder builder;

    public AttributeBuilder(int kind, AttributeSet base) {
        this.kind = kind;
        // toBuilder starts from the base's entries; the base set itself stays unchanged.
        this.builder = base.attributes.toBuilder();
    }

    public <T> AttributeBuilder set(Attributes.Key<T> key, T value) {
        // Setting a key that already exists replaces its value.
        builder.set(key, value);
        return this;
    }

    public AttributeSet build() {
        return new AttributeSet(builder.build());
    }
}
