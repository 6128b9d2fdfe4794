package result;

/**
 * The no-value result, as kotlin.Unit.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
