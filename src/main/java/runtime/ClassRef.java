package runtime;

import kotlin.reflect.KClass;

/**
 * A Kotlin class reference, the type key Koin files definitions under.
 */
public final class ClassRef {
    /**
     * A Kotlin class rather than a Java Class, because Koin keys definitions by KClass.
     */
    public final KClass<?> kotlinClass;

    public ClassRef(KClass<?> kotlinClass) {
        this.kotlinClass = kotlinClass;
    }
}
