package unnamed;

/**
 * What ClosableResource.getSource returns. Nothing here calls its members.
 */
public interface SourceHandle {
}
