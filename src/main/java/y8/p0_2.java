package y8;

/**
 * The input that e_2 hands to a new f0_2.
 */
public class p0_2 {
}
