package k0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.navigation.NavBackStackEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the fragment navigator's internals that WallpaperCallback mode 1 reaches (they are private in
 * navigation-fragment): its pending operations and the observer of a destination fragment's view.
 */
public final class g_2 {
    /** Pending operations, as kotlin.Pair(fragment tag, is pop). */
    public final List<Object> g = new ArrayList<>();
    /** Ids of the back stack entries whose fragment view was destroyed. */
    public final Set<String> destroyed = new HashSet<>();

    /** Observes the view of the fragment shown for [entry] and records when it is destroyed. */
    public LifecycleObserver i(NavBackStackEntry entry) {
        return (LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroyed.add(entry.getId());
            }
        };
    }
}
