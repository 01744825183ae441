package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * A {@link LifecycleOwner} that owns a {@link SavedStateRegistry}.
 */
public interface SavedStateOwner extends SavedStateRegistryOwner {
    /**
     * Adds the owner's registry to the lifecycle access from LifecycleOwner.
     */
    SavedStateRegistry getSavedStateRegistry();
}
