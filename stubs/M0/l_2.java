package M0;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for WorkManagerImpl (R8 name l_2): g is its processor, which records each work it is asked to start.
public final class l_2 {
    public final Processor g = new Processor();

    public static final class Processor {
        public final Map<String, B.c_2> started = new LinkedHashMap<>();

        // startWork: false when that work was already started.
        public boolean h(String workSpecId, B.c_2 extras) {
            if (started.containsKey(workSpecId)) {
                return false;
            }
            // Only records the work; WorkManager's processor also runs it.
            started.put(workSpecId, extras);
            return true;
        }
    }
}
