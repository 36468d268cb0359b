package unnamed;

/**
 * Equality depends only on productId, and two null ids count as equal.
 */
public final class ProductData {
    public final Integer productId;

    public ProductData(Integer num) {
        this.productId = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductData)) {
            return false;
        }
        ProductData productData = (ProductData) obj;
        Integer num = this.productId;
        Integer num2 = productData.productId;
        return num == null ? num2 == null : num.equals(num2);
    }

    @Override
    public final int hashCode() {
        Integer num = this.productId;
        // For example, null hashes to 1000003 and productId 5 hashes to 5 ^ 1000003 = 1000006.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
