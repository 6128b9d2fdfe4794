package functions;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's two-argument function type: the definition factories implement it and Koin calls it.
 */
public interface BinaryFunction extends Function2<Object, Object, Object> {
}
