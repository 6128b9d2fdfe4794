package h;

import androidx.appcompat.app.AppCompatActivity;

import e.ResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

import j2.b0_2;

/**
 * AppCompatActivity, with the ComponentActivity members the app reads under their short
 * names: u numbers the result launchers' keys, v registers them.
 */
public class j_2 extends AppCompatActivity {
    public final AtomicInteger u = new AtomicInteger();
    /**
     * Runs after ComponentActivity's constructor, so the activity's own registry already exists.
     */
    public final ResultRegistry v = new ResultRegistry(getActivityResultRegistry());
    private a0_2 delegateFields;

    /** getDelegate(), as the fields the activity's toolbar set-up reads and writes. */
    public a0_2 k() {
        // Created lazily, once per activity, on first use.
        if (delegateFields == null) {
            delegateFields = new a0_2(this, getDelegate());
        }
        return delegateFields;
    }

    /** getSupportActionBar(). */
    public b0_2 l() {
        a0_2 delegate = k();
        // A() fills z on first use. The result is null when the activity has no action bar.
        delegate.A();
        return delegate.z;
    }
}
