package app.savedstate;

import androidx.savedstate.SavedStateRegistry;

import app.lifecycle.LifecycleProvider;

/**
 * A {@link LifecycleProvider} that owns a {@link SavedStateRegistry}.
 */
public interface SavedStateOwner extends LifecycleProvider {
    /**
     * Adds the owner's registry to the lifecycle access from LifecycleProvider.
     */
    SavedStateRegistry getSavedStateRegistry();
}
