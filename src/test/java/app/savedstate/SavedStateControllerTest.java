/*
 * Builds bare SavedStateOwner instances whose controller supplies the registry. It saves one
 * provider's bundle from a first owner and restores it into fresh owners. Restoring is allowed
 * only once, and only while the lifecycle is still INITIALIZED.
 */
package app.savedstate;

import static org.junit.Assert.*;

import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateControllerTest {
    static class Owner implements SavedStateOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        final SavedStateController controller = new SavedStateController(this);
        @Override public Lifecycle getLifecycle() { return lifecycle; }
        @Override public SavedStateRegistry getSavedStateRegistry() { return controller.savedStateRegistry; }
    }

    @Test
    public void saveThenRestoreOnceWhileInitialized() {
        Owner first = new Owner();
        first.controller.savedStateRegistry.registerSavedStateProvider("p", () -> {
            Bundle b = new Bundle();
            b.putInt("v", 3);
            return b;
        });
        Bundle saved = new Bundle();
        // Writes what provider "p" returns into saved.
        first.controller.save(saved);

        Owner second = new Owner();
        second.controller.restore(saved);
        // A second restore on the same owner throws.
        assertThrows(IllegalStateException.class, () -> second.controller.restore(saved));
        assertEquals(3, second.getSavedStateRegistry().consumeRestoredStateForKey("p").getInt("v"));

        Owner late = new Owner();
        // A LifecycleRegistry starts INITIALIZED; moving it to CREATED first makes restore refuse.
        late.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        assertThrows(IllegalStateException.class, () -> late.controller.restore(saved));
        // The refused restore leaves the registry unrestored.
        assertFalse(late.getSavedStateRegistry().isRestored());
    }
}
