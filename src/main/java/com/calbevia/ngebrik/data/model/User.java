/*
 * Defines a user record with equality and a text form. No fields are declared, so neither method
 * reads instance state.
 */
package com.calbevia.ngebrik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class User {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Identity returns true early, and a non-User argument, null included, returns false. The
        // three null-with-null checks all hold, so result stays true.
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof User)) {
            return false;
        }
        User user = (User) obj;
        user.getClass();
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
        throw null;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text is constant: id, call_sign and role always print as null.
        return "User(id=null, call_sign=null, role=null)";
    }
}
