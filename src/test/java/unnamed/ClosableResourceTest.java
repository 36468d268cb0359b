/*
 * Checks that closing a ClosableResource calls close on its delegate once and swallows the
 * IOException it throws. Because of that, the test can call close without declaring or catching
 * the exception.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import org.junit.Test;

public class ClosableResourceTest {
    private int closes;

    @Test
    public void closeClosesDelegateQuietly() {
        ClosableResource resource = new ClosableResource() {
            public SourceHandle getSource() {
                return null;
            }
            public long getLength() {
                return 0;
            }
            public ContentType getType() {
                return null;
            }
            public BufferedInput getDelegate() {
                // Every call builds a fresh delegate whose close counts the call and then fails.
                return () -> {
                    closes++;
                    throw new IOException("broken");
                };
            }
        };
        resource.close();
        assertEquals(1, closes);
    }
}
