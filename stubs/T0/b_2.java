package T0;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Stand-in for WorkManager's SystemForegroundDispatcher (R8 name b_2): j is its lock, m the specs by id, n the
// tracked specs, o the constraints tracker.
public final class b_2 {
    public final Object j = new Object();
    public final Map<String, WorkSpec> m = new LinkedHashMap<>();
    public final Set<WorkSpec> n = new HashSet<>();
    public final Tracker o = new Tracker();

    public static final class Tracker {
        public final Set<WorkSpec> watched = new HashSet<>();

        // Replaces the specs whose constraints are watched.
        public void c(Set<WorkSpec> specs) {
            watched.clear();
            watched.addAll(specs);
        }
    }
}
