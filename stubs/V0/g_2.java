package V0;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

// Stand-in for WorkManager's PackageManagerHelper (R8 name g_2): a() turns one of the app's components on or off.
public final class g_2 {
    private g_2() {
    }

    /**
     * Errors propagate here; WorkManager's helper catches and logs them.
     */
    public static void a(Context context, Class<?> component, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
