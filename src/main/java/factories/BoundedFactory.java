package factories;

import refcount.PooledHandle;

/**
 * Creates the objects of a pool; the kind says which. Kind 15 makes pooled reference handles.
 */
public final class BoundedFactory {
    public final int kind;

    public BoundedFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Only kind 15 is known, and each call makes a new handle. Any other kind throws
     * IllegalArgumentException.
     */
    public Object create() {
        if (kind == 15) {
            return new PooledHandle();
        }
        throw new IllegalArgumentException("Unknown factory kind " + kind);
    }
}
