package M0;

// Stand-in for WorkManager's ExecutionListener (R8 name b_2): c(workSpecId, needsReschedule).
public interface b_2 {
    void c(String workSpecId, boolean needsReschedule);
}
