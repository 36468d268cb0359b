/*
 * Stores a three-argument factory as a link in a chain, and composed appends such a link to a
 * transformer.
 */
package unnamed;

/**
 * A link made in composition: its factory takes the transformer, a composer and the changed flags.
 */
public final class ComposedTransformers implements TransformerElement {
    public final TripleMapper factory;

    public ComposedTransformers(TripleMapper factory) {
        this.factory = factory;
    }

    public static Transformer composed(Transformer transformer, TripleMapper factory) {
        // On EmptyTransformer, then returns the new link itself.
        return transformer.then(new ComposedTransformers(factory));
    }
}
