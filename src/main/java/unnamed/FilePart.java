/*
 * Holds one file of a multipart body; all fields are public and mutable.
 */
package unnamed;

/**
 * One file of a multipart body: its name, content type and bytes.
 */
public final class FilePart {
    public String fileName;
    public byte[] bytes;
    public String contentType;
}
