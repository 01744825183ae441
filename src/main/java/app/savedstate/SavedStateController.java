package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistry$1;

import java.util.Iterator;
import java.util.Map;

/**
 * Restores and saves the state of the owner's {@link SavedStateRegistry}.
 * <p>
 * Call {@link #restore(Bundle)} while the owner's {@link Lifecycle} is still in the
 * {@link Lifecycle.State#INITIALIZED} state, and call {@link #save(Bundle)} when the owner
 * saves its state.
 */
public final class SavedStateController {
    public final SavedStateOwner owner;
    public final SavedStateRegistry savedStateRegistry;

    public SavedStateController(SavedStateOwner owner) {
        this.owner = owner;
        savedStateRegistry = new SavedStateRegistry();
    }

    @SuppressWarnings("WeakerAccess")
    public void restore(Bundle savedState) {
        Lifecycle lifecycle = owner.getLifecycle();
        // restore() is only valid while the owner's lifecycle is still INITIALIZED; any later
        // state throws.
        if (((LifecycleRegistry)lifecycle).b_4.compareTo(Lifecycle.State.INITIALIZED) != 0) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }

        lifecycle.a(new Recreator(owner));
        SavedStateRegistry registry = savedStateRegistry;
        // The flag checked here is set at the end of this method, so a second restore() on the
        // same registry throws.
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            // Reads the same key that save() writes. A null savedState leaves the registry's
            // restored bundle as it was.
            registry.b_4 = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        registry.c = true;
    }

    @SuppressWarnings("WeakerAccess")
    public void save(Bundle outBundle) {
        SavedStateRegistry registry = savedStateRegistry;
        Bundle components = new Bundle();
        // keep restored state that no provider has claimed yet
        Bundle restoredState = registry.b_4;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        // Provider output goes in after the restored copy, so a provider's fresh bundle replaces a
        // restored entry with the same key.
        Iterator iterator = registry.a.e();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(),
                    ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        // This key must stay equal to the one restore() reads.
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
