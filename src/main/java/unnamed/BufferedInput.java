package unnamed;

import java.io.Closeable;

/**
 * A source read through a buffer (Okio's BufferedSource); RealBufferedSource is the one kind
 * there is.
 */
public interface BufferedInput extends Closeable {
}
