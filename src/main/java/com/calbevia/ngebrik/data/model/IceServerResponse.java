/*
 * Defines a response record for ICE servers, with equality and a fixed text form but no declared
 * fields.
 */
package com.calbevia.ngebrik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class IceServerResponse {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Identity or any other IceServerResponse gives true, because the single null-with-null
        // check holds. Any other argument, null included, gives false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IceServerResponse)) {
            return false;
        }
        IceServerResponse iceServerResponse = (IceServerResponse) obj;
        iceServerResponse.getClass();
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text is the same for every instance.
        return "IceServerResponse(iceServers=null)";
    }
}
