package za;

/** kotlin.jvm.internal.Reflection: the Kotlin class of a Java class. */
public final class r_2 {
    private r_2() {
    }

    public static kotlin.reflect.KClass a(Class<?> javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
