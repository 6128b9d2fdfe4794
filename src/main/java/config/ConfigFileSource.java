package config;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The configs JSON as a file in the app's files folder.
 */
public final class ConfigFileSource {
    public final File file;

    public ConfigFileSource(Context context) {
        this.file = new File(context.getFilesDir(), "configs.json");
    }

    /** The file's text, or null when there is no file. */
    public String read() {
        // Null means no file; an existing empty file gives an empty string instead.
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Read errors are rethrown unchecked rather than treated as a missing file.
            throw new UncheckedIOException(e);
        }
    }

    public void write(String text) {
        try {
            // Replaces the whole file, creating it when absent and truncating it otherwise.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
