package unnamed;

/**
 * What TargetHolder is; the code here uses none of its members.
 */
public interface Holder {
}
