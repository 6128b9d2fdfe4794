package o2;

/** androidx.work.impl.constraints.ConstraintsState: a state of a work spec's constraints. */
public interface c_2 {
}
