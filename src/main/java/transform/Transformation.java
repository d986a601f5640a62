/*
 * A cache Key that also turns one Resource into another at a given size.
 */
package transform;

import android.content.Context;

import engine.Resource;

public interface Transformation extends Key {
    Resource transform(Context context, Resource roundedImage, int w, int h);
}
