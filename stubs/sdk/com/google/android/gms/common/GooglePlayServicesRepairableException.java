// Stand-in for Google Play services' GooglePlayServicesRepairableException (checked). The stand-in
// never needs repair, so nothing throws it; callers catch it.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
