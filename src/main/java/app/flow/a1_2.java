package app.flow;

import java.io.FileInputStream;
import java.io.IOException;

/** androidx.datastore.core.Serializer: a is the default value, c reads a value, b writes one. */
public interface a1_2 {
    Object a();

    Object c(FileInputStream input) throws IOException;

    /**
     * The output stream must not be closed here; its owner closes it.
     */
    void b(Object value, i1_2 output) throws IOException;
}
