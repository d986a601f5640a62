/*
 * Contract for turning a source into a Resource at a requested size. handles lets a caller test a
 * source first.
 */
package transform;

import engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    Resource decode(Object source, int width, int height, Options options) throws Exception;

    boolean handles(Object source, Options options) throws IOException;
}
