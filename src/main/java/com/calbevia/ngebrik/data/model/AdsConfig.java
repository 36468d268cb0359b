/*
 * Defines an ads configuration record with value equality and a fixed text form. It declares no
 * fields, so equals and toString read no instance state.
 */
package com.calbevia.ngebrik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class AdsConfig {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Identity returns true at once, and any argument that is not an AdsConfig, null included,
        // returns false. Each later check compares null with null through Intrinsics.areEqual,
        // which holds.
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdsConfig)) {
            return false;
        }
        AdsConfig adsConfig = (AdsConfig) obj;
        adsConfig.getClass();
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            result = false;
        }
        return result;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Boolean.hashCode(false);
        throw null;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text is constant, so every instance prints the same four field values.
        return "AdsConfig(show_ads=false, banner_ad_unit_id=null, native_ad_unit_id=null, interstitial_ad_unit_id=null)";
    }
}
