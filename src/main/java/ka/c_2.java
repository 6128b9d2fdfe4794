package ka;

/** kotlin.Lazy: a value computed on first use. */
public interface c_2 extends kotlin.Lazy<Object> {
}
