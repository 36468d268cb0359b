package unnamed;

/**
 * What TargetHolder is; the recovered code shows none of its members.
 */
public interface Holder {
}
