/*
 * A value object wrapping a nullable product id. Equality, hashing and the string form depend only
 * on that id.
 */
package unnamed;

public final class ProductData {
    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductData)) {
            return false;
        }
        ProductData other = (ProductData) obj;
        Integer productId = this.productId;
        Integer otherId = other.productId;
        // Two instances whose ids are both null are equal.
        return productId == null ? otherId == null : productId.equals(otherId);
    }

    @Override
    public final int hashCode() {
        Integer productId = this.productId;
        // A null id hashes to 0 before the XOR, giving 1000003. Equal ids always give equal
        // hashes.
        return (productId == null ? 0 : productId.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
