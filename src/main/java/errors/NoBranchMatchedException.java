package errors;

/** Thrown by an exhaustive type switch that met a value of no known type. */
public final class NoBranchMatchedException extends kotlin.NoWhenBranchMatchedException {
}
