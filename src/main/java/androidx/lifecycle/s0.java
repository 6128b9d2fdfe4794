/*
 * ViewModel holding an insertion-ordered map of String keys to SavedStateHandle values, read by
 * r0_2.saveState.
 */
package androidx.lifecycle;

import java.util.LinkedHashMap;

public final class s0 extends ViewModel {
    public final LinkedHashMap b = new LinkedHashMap<>();
}
