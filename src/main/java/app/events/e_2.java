/*
 * Provider whose get() result depends on the kind given at construction. Kind 0 yields the package
 * name of the Context from the wrapped provider, and any other kind wraps the provider's p0_2 in a
 * new f0_2.
 */
package app.events;

import android.content.Context;

import y8.f0_2;
import y8.p0_2;

public final class e_2 implements n5.b_2, a9.b_2 {
    public final int l;
    public final ia.a_2 m;

    public e_2(ia.a_2 provider, int kind) {
        this.l = kind;
        this.m = provider;
    }

    @Override
    public final Object get() {
        switch (this.l) {
            case 0:
                String packageName = ((Context) this.m.get()).getPackageName();
                if (packageName != null) {
                    return packageName;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                // Every call reads the provider again and builds a new f0_2.
                p0_2 input = (p0_2) this.m.get();

                return new f0_2(input);
        }
    }

}
