package unnamed;

/**
 * What ClosableResource.getSource returns. The recovered files call none of its members.
 */
public interface SourceHandle {
}
