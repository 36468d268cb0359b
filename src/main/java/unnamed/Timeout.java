package unnamed;

/**
 * The timeout of a source (Okio's Timeout). Nothing here sets a deadline, so it never expires.
 */
public class Timeout {
}
