package pm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The package manager of a context, with the flags given first.
 */
public final class PackageManagers {
    private final Context context;

    private PackageManagers(Context context) {
        this.context = context;
    }

    public static PackageManagers of(Context context) {
        return new PackageManagers(context);
    }

    /**
     * The arguments are reversed from PackageManager.getApplicationInfo, which takes the name
     * first; an uninstalled package throws NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
