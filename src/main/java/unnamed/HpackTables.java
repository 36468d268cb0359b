/*
 * Builds the HPACK static table once, at class load, from a flat array of name and value pairs,
 * and maps each name to the position of its first entry. Readers get 61 entries, and the HPACK
 * index of entry i is i + 1.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The HPACK static table (RFC 7541 Appendix A), and the 0-based position of each name's first entry
 * in it.
 */
public final class HpackTables {
    /**
     * Static fields initialise in textual order, so ENTRIES must stay above STATIC_TABLE, whose
     * length is read from it.
     */
    private static final String[] ENTRIES = {
        ":authority", "", ":method", "GET", ":method", "POST", ":path", "/", ":path", "/index.html",
        ":scheme", "http", ":scheme", "https", ":status", "200", ":status", "204", ":status", "206",
        ":status", "304", ":status", "400", ":status", "404", ":status", "500", "accept-charset", "",
        "accept-encoding", "gzip, deflate", "accept-language", "", "accept-ranges", "", "accept", "",
        "access-control-allow-origin", "", "age", "", "allow", "", "authorization", "",
        "cache-control", "", "content-disposition", "", "content-encoding", "", "content-language", "",
        "content-length", "", "content-location", "", "content-range", "", "content-type", "",
        "cookie", "", "date", "", "etag", "", "expect", "", "expires", "", "from", "", "host", "",
        "if-match", "", "if-modified-since", "", "if-none-match", "", "if-range", "",
        "if-unmodified-since", "", "last-modified", "", "link", "", "location", "", "max-forwards", "",
        "proxy-authenticate", "", "proxy-authorization", "", "range", "", "referer", "", "refresh", "",
        "retry-after", "", "server", "", "set-cookie", "", "strict-transport-security", "",
        "transfer-encoding", "", "user-agent", "", "vary", "", "via", "", "www-authenticate", "",
    };

    /**
     * Half the array length, one entry per pair, so 122 strings give 61 entries.
     */
    public static final HeaderEntry[] STATIC_TABLE = new HeaderEntry[ENTRIES.length / 2];
    public static final Map<ByteSequence, Integer> NAME_INDEX = new HashMap<>();

    static {
        for (int i = 0; i < STATIC_TABLE.length; i++) {
            STATIC_TABLE[i] = new HeaderEntry(ENTRIES[2 * i], ENTRIES[2 * i + 1]);
            // putIfAbsent keeps the first position for a repeated name, so :method maps to 1 and
            // :status maps to 7 rather than to their later rows.
            NAME_INDEX.putIfAbsent(STATIC_TABLE[i].name, i);
        }
    }

    private HpackTables() {
    }
}
