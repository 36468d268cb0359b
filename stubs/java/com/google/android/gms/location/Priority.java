package com.google.android.gms.location;

/** Stand-in for Google Play services' location priorities: the one HomeActivity asks for. */
public class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
}
