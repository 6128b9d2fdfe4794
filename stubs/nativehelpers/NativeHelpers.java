package nativehelpers;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stands in for the libtun2socks.so and libpdnsd.so programs the APK would ship: writes two
 * executables into the app's native library folder (and points applicationInfo.nativeLibraryDir
 * at it) that run Tun2Socks and Pdnsd of this package on the running JVM.
 */
public final class NativeHelpers {
    private NativeHelpers() {
    }

    public static void install(Context context) throws IOException {
        File dir = new File(context.getFilesDir().getParentFile(), "lib");
        dir.mkdirs();
        write(new File(dir, "libtun2socks.so"), Tun2Socks.class.getName());
        write(new File(dir, "libpdnsd.so"), Pdnsd.class.getName());
        // Android sets nativeLibraryDir itself at install; this stub overwrites it.
        context.getApplicationInfo().nativeLibraryDir = dir.getAbsolutePath();
    }

    private static void write(File file, String mainClass) throws IOException {
        String java = new File(System.getProperty("java.home"), "bin/java").getAbsolutePath();
        String script = "#!/bin/sh\nexec '" + java + "' -cp '" + System.getProperty("java.class.path") + "' " + mainClass + " \"$@\"\n";
        Files.write(file.toPath(), script.getBytes(StandardCharsets.UTF_8));
        file.setExecutable(true);
    }
}
