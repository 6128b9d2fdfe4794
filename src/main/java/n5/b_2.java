package n5;

/**
 * A factory that provides its value through get().
 */
public interface b_2 extends ia.a_2 {
}
