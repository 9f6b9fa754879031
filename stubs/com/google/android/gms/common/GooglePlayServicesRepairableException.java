// Stand-in for Google Play services, which can't be had here.
package com.google.android.gms.common;

/**
 * No connection status code or intent here, unlike Play services' class.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
