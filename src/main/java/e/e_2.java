package e;

import androidx.activity.result.ActivityResultLauncher;

/** ActivityResultLauncher. */
public final class e_2 {
    public final ActivityResultLauncher launcher;

    public e_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }
}
