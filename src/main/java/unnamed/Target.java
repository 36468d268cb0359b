package unnamed;

/**
 * The target that a TargetHolder holds; the recovered code shows none of its members.
 */
public interface Target {
}
