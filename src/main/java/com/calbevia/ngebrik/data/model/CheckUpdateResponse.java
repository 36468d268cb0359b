/*
 * Defines an update-check response record with equality, a hash and a text form. No fields are
 * declared, so all three give the same answer for every instance.
 */
package com.calbevia.ngebrik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class CheckUpdateResponse {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Identity returns true, and a non-CheckUpdateResponse argument, null included, returns
        // false. The six null-with-null checks all hold, so any two instances compare equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckUpdateResponse)) {
            return false;
        }
        CheckUpdateResponse checkUpdateResponse = (CheckUpdateResponse) obj;
        checkUpdateResponse.getClass();
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Boolean.hashCode(false) is 1237, so the product is one constant shared by every
        // instance. This is consistent with equals treating all instances as equal.
        return Boolean.hashCode(false) * 887503681;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text is a constant that lists seven fields.
        return "CheckUpdateResponse(success=false, type=null, title=null, message=null, url=null, button_text=null, ads_config=null)";
    }
}
