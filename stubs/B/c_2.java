package B;

// Stand-in for WorkManager's WorkerParameters.RuntimeExtras (R8 name c_2): extras handed to a started work; this
// app passes none.
public final class c_2 {
}
