package scroll;

import android.widget.OverScroller;

import androidx.core.widget.NestedScrollView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches the scroller and the vertical scroll factor of the real {@link NestedScrollView}, which
 * androidx.core 1.6.0 keeps private.
 */
public final class NestedScrollAccess {
    private NestedScrollAccess() {}

    public static OverScroller scroller(NestedScrollView view) {
        try {
            // Private members are found by name, so a renamed field or method fails with
            // IllegalStateException when the call is made.
            Field field = NestedScrollView.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            return (OverScroller) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static float verticalScrollFactor(NestedScrollView view) {
        try {
            Method method = NestedScrollView.class.getDeclaredMethod("getVerticalScrollFactorCompat");
            method.setAccessible(true);
            // The result is boxed, and unboxing it needs the method to return a float.
            return (Float) method.invoke(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
