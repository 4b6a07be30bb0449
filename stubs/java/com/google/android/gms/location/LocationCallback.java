// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location).
// The app only declares a field of this type.
package com.google.android.gms.location;

public class LocationCallback {
}
