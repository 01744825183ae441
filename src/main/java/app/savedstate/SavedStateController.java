package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;

/**
 * Restores and saves the state of the owner's {@link SavedStateRegistry}.
 * <p>
 * Call {@link #restore(Bundle)} while the owner's {@link Lifecycle} is still in the
 * {@link Lifecycle.State#INITIALIZED} state, and call {@link #save(Bundle)} when the owner
 * saves its state.
 */
public final class SavedStateController {
    public final SavedStateOwner owner;
    public final SavedStateRegistryController controller;
    public final SavedStateRegistry savedStateRegistry;

    public SavedStateController(SavedStateOwner owner) {
        this.owner = owner;
        controller = SavedStateRegistryController.create(owner);
        savedStateRegistry = controller.getSavedStateRegistry();
    }

    @SuppressWarnings("WeakerAccess")
    public void restore(Bundle savedState) {
        Lifecycle lifecycle = owner.getLifecycle();
        // restore() is only valid while the owner's lifecycle is still INITIALIZED; any later
        // state throws.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) != 0) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }

        SavedStateRegistry registry = savedStateRegistry;
        // The flag checked here is set at the end of this method, so a second restore() on the
        // same registry throws.
        if (registry.isRestored()) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // Reads the same key that save() writes. A null savedState leaves the registry's
        // restored bundle as it was.
        controller.performRestore(savedState);
    }

    @SuppressWarnings("WeakerAccess")
    public void save(Bundle outBundle) {
        // keep restored state that no provider has claimed yet
        // Provider output goes in after the restored copy, so a provider's fresh bundle replaces a
        // restored entry with the same key.
        controller.performSave(outBundle);
    }
}
