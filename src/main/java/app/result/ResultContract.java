/*
 * Base type for a request that returns a result: subclasses build the Intent to launch and turn
 * the returned code and Intent into a result object.
 */
package app.result;

import syncresult.SynchronousResult;

import android.content.Context;
import android.content.Intent;

public abstract class ResultContract {
    public abstract Intent createIntent(Context context, Object obj);

    /**
     * Returns null unless a subclass overrides it.
     */
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
