package unnamed;

/**
 * The target that a TargetHolder holds; the code here uses none of its members.
 */
public interface Target {
}
