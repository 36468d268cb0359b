/*
 * Holds one ICE server entry: a non-null urls string plus username and credential, either of which
 * may be null. equals, hashCode and toString all cover the same three fields, so equal entries
 * hash alike. toString builds its text in a StringBuilder and passes the builder, the credential
 * and the closing parenthesis to AppLog.build, which returns the string.
 */
package com.calbevia.ngebrik.data.model;

import unnamed.AppLog;
import kotlin.jvm.internal.Intrinsics;

public final class IceServerConfig {
    public final String urls;
    public final String username;
    public final String credential;

    /**
     * Values are stored as given, with no null checks. hashCode later dereferences urls, so it
     * must be non-null.
     */
    public IceServerConfig(String urls, String username, String credential) {
        this.urls = urls;
        this.username = username;
        this.credential = credential;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("IceServerConfig(urls=");
        sb.append(this.urls);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", credential=");
        // The credential is written in full into the returned text, so anything that logs this
        // object also logs the credential.
        return AppLog.build(sb, this.credential, ")");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IceServerConfig)) {
            return false;
        }
        IceServerConfig iceServerConfig = (IceServerConfig) obj;
        // All three fields take part, matching hashCode. Nullable fields are compared through
        // Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.urls, iceServerConfig.urls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, iceServerConfig.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.credential, iceServerConfig.credential)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Chain with multiplier 31 over urls, username and credential, where a null counts as 0.
        // Example: urls "a" (hash 97) with both others null gives (97 * 31 + 0) * 31 + 0 = 93217.
        int urlsPart = this.urls.hashCode() * 31;
        int credentialHash = 0;
        String username = this.username;
        int upToUsername = (urlsPart + (username == null ? 0 : username.hashCode())) * 31;
        String credential = this.credential;
        if (credential != null) {
            credentialHash = credential.hashCode();
        }
        return upToUsername + credentialHash;
    }
}
