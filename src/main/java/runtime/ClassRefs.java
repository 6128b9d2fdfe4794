package runtime;

import kotlin.jvm.internal.Reflection;

public final class ClassRefs {
    private ClassRefs() {
    }

    public static ClassRef classOf(Class<?> type) {
        // Wraps any Java class, primitives included, in its Kotlin class reference.
        return new ClassRef(Reflection.getOrCreateKotlinClass(type));
    }
}
