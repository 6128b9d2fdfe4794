package x1;

import androidx.lifecycle.u_2;
import androidx.savedstate.SavedStateRegistryOwner;

/** androidx.savedstate.SavedStateRegistryOwner. */
public interface d_2 extends u_2, SavedStateRegistryOwner {
}
