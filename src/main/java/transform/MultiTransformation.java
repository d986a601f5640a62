/*
 * Chains transformations. Each member is applied in order to the previous member's output, and
 * intermediate results are recycled once the next step no longer needs them. The digest, equality
 * and hash all combine the members in order, so A then B is a different key from B then A.
 */
package transform;

import android.content.Context;

import engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public final class MultiTransformation implements Transformation {
    public final List<Transformation> transformations;

    public MultiTransformation(Transformation... transformations) {
        // An empty chain is rejected, so transform always runs at least one member.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        this.transformations = Arrays.asList(transformations);
    }

    @Override 
    public void updateDigest(MessageDigest digest) {
        for (Transformation transformation : this.transformations) {
            transformation.updateDigest(digest);
        }
    }

    @Override 
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        Resource previous = resource;
        for (Transformation transformation : this.transformations) {
            // Trace: input R becomes R1, then R1 becomes R2. On the second step previous is R1,
            // which is neither R nor R2, so R1 is recycled. A step that returns its input
            // unchanged keeps that input alive.
            Resource transformed = transformation.transform(context, previous, outWidth, outHeight);
            // Release intermediate results that are neither the input nor the new output
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        // Returns the last member's output, which is the original input if every member returned
        // it unchanged.
        return previous;
    }

    @Override 
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) o).transformations);
        }
        return false;
    }

    @Override 
    public int hashCode() {
        return this.transformations.hashCode();
    }
}
