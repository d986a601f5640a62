package androidx.work.impl;

import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.Map;

// Stand-in for WorkManager's database (not served): n() is its work-spec table, kept in memory.
public class WorkDatabase {
    private final WorkSpecDao workSpecs = new WorkSpecDao();

    public WorkSpecDao n() {
        return workSpecs;
    }

    public static final class WorkSpecDao {
        public final Map<String, WorkSpec> specs = new HashMap<>();

        public WorkSpec h(String id) {
            return specs.get(id);
        }
    }
}
