package j7;

import android.os.Bundle;

/** androidx.core.os.BundleKt: a is bundleOf. */
public final class b_2 {
    private b_2() {
    }

    public static Bundle a(ka.f... pairs) {
        kotlin.Pair[] real = new kotlin.Pair[pairs.length];
        for (int k = 0; k < pairs.length; k++) {
            real[k] = new kotlin.Pair<>(pairs[k].a, pairs[k].b);
        }
        return androidx.core.os.BundleKt.bundleOf(real);
    }
}
