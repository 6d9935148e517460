/*
 * Value key pairing an ApiKey with an ApiFeature, with equality, hashing and a readable
 * description all built from both fields.
 */
package unnamed;

import java.util.Arrays;

public final class FeatureKey {

    public final ApiKey key;

    public final ApiFeature feature;
    public FeatureKey(ApiKey key, ApiFeature feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null or any other type is unequal; each field is compared through ObjectUtils.equal.
        if (obj != null && (obj instanceof FeatureKey)) {
            FeatureKey other = (FeatureKey) obj;
            return ObjectUtils.equal(this.key, other.key) && ObjectUtils.equal(this.feature, other.feature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys get equal hashes.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public final String toString() {
        ObjectDescriber describer = new ObjectDescriber(this);
        describer.add(this.key, "key");
        describer.add(this.feature, "feature");
        return describer.toString();
    }
}
