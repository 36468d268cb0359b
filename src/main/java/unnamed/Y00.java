package unnamed;

import java.io.IOException;

/**
 * A source of bytes (Okio's Source). i reads at most byteCount bytes into sink and returns how many
 * it read, or -1 at the end of the source; c returns the source's timeout.
 */
public interface Y00 {
    long i(cc sink, long byteCount) throws IOException;

    C60 c();

    void close();
}
