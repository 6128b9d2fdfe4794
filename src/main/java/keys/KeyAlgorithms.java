package keys;

import com.trilead.ssh2.transport.KexManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host-key algorithms the SSH library speaks.
 */
public final class KeyAlgorithms {
    public static final List<KeyAlgorithm> ALL;

    static {
        List<KeyAlgorithm> all = new ArrayList<>();
        // Built once when the class loads, in the library's order.
        for (String name : KexManager.getDefaultServerHostkeyAlgorithmList()) {
            all.add(new KeyAlgorithm(name));
        }
        // Read-only: adding or removing throws UnsupportedOperationException.
        ALL = Collections.unmodifiableList(all);
    }

    private KeyAlgorithms() {
    }
}
