/*
 * Reads the device's advertising id info from Google Play services, logging and swallowing four
 * kinds of failure instead of throwing them.
 */
package com.beldelin.platform.android.google;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.beldelin.platform.android.BeldelinUtil;

import java.io.IOException;

public class GoogleAdvertisingApi {

    /**
     * Returns null when any of the caught exceptions occurs. getAdvertisingIdInfo throws
     * IllegalStateException when called on the main thread, so such a call also yields null here.
     */
    public static AdvertisingIdClient.Info getAdInfo(Context context) {
        AdvertisingIdClient.Info info = null;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IllegalStateException e) {
            BeldelinUtil.logd("beldelinGoogleAdvertisingApi", "getId GooglePlayServicesRepairableException:" + e.getMessage());
        } catch (GooglePlayServicesRepairableException e) {
            BeldelinUtil.logd("beldelinGoogleAdvertisingApi", "getId IllegalStateException:" + e.getMessage());
        } catch (IOException e) {
            BeldelinUtil.logd("beldelinGoogleAdvertisingApi", "getId IOException:" + e.getMessage());
        } catch (GooglePlayServicesNotAvailableException e) {
            BeldelinUtil.logd("beldelinGoogleAdvertisingApi", "getId GooglePlayServicesNotAvailableException:" + e.getMessage());
        }
        return info;
    }

    /**
     * Same lookup and failure handling as getAdInfo, reduced to the id string.
     */
    public static String getId(Context context) {
        AdvertisingIdClient.Info info = null;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IllegalStateException e) {
            BeldelinUtil.logd("beldelinGoogleAdvertisingApi", "getId GooglePlayServicesRepairableException:" + e.getMessage());
        } catch (GooglePlayServicesRepairableException e) {
            BeldelinUtil.logd("beldelinGoogleAdvertisingApi", "getId IllegalStateException:" + e.getMessage());
        } catch (IOException e) {
            BeldelinUtil.logd("beldelinGoogleAdvertisingApi", "getId IOException:" + e.getMessage());
        } catch (GooglePlayServicesNotAvailableException e) {
            BeldelinUtil.logd("beldelinGoogleAdvertisingApi", "getId GooglePlayServicesNotAvailableException:" + e.getMessage());
        }
        // A failed lookup returns an empty string rather than null.
        if (info == null) {
            return "";
        }
        return info.getId();
    }

}
