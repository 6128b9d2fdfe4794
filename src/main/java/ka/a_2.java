package ka;

/** kotlin.Function: a function value. */
@SuppressWarnings("rawtypes")
public interface a_2 extends kotlin.Function {
}
