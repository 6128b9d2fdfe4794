package w9;

import io.grpc.Attributes;

/** A transport's attributes (grpc-api's {@link Attributes}). */
public final class AttributeSet {
    /**
     * grpc Attributes cannot be changed, so a new set replaces the old one.
     */
    public final Attributes attributes;

    public AttributeSet(Attributes attributes) {
        this.attributes = attributes;
    }
}
