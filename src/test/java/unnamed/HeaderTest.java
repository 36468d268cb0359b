/*
 * Header equality and hashCode depend on both name and value. A different value or a plain String
 * is unequal, two all-null headers are equal, and toString prints both fields in brackets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class HeaderTest {
    @Test
    public void comparesByNameAndValue() {
        Header header = new Header("Accept", "text/plain");
        assertEquals(header, new Header("Accept", "text/plain"));
        assertEquals(header.hashCode(), new Header("Accept", "text/plain").hashCode());
        assertNotEquals(header, new Header("Accept", "text/html"));
        assertNotEquals(header, "Accept");
        assertEquals(new Header(null, null), new Header(null, null));
        assertEquals("Header[name=Accept,value=text/plain]", header.toString());
    }
}
