/*
 * An immutable pair of strings.
 */
package unnamed;

/** One tab of the home screen's bottom bar: the route it opens and the label it shows. */
public final class NavTab {
    public final String route;
    public final String label;

    public NavTab(String route, String label) {
        this.route = route;
        this.label = label;
    }
}
