/*
 * Holds a Function0 that gives the current item provider each time it is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Makes the content of a lazy layout's items; itemProvider gives the current item provider.
 */
public final class ItemContentFactory {
    public final Function0 itemProvider;

    public ItemContentFactory(Function0 itemProvider) {
        this.itemProvider = itemProvider;
    }
}
