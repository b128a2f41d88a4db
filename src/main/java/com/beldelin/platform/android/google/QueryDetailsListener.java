/*
 * Fetches in-app SKU details from the billing service after a purchase query. It hands the
 * response code and the detail strings to GooglePlaySdk.postResult for the caller's listener.
 */
package com.beldelin.platform.android.google;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries in-app SKU details once the purchase query finishes. It always reports through
 * postResult, even on failure.
 */
final class QueryDetailsListener implements GooglePlaySdk.FinishedListener<List<Purchase>>
{
    
    final Activity activity;
    
    /**
     * This raw list is passed to putStringArrayList, so it must hold only Strings.
     */
    final ArrayList skuIds;
    
    final GooglePlaySdk sdk;
    
    final GooglePlaySdk.FinishedListener listener;
    
    QueryDetailsListener(GooglePlaySdk sdk, ArrayList skuIds, Activity activity, GooglePlaySdk.FinishedListener listener)
    {
        this.sdk = sdk;
        this.skuIds = skuIds;
        this.activity = activity;
        this.listener = listener;
    }
    
    @Override
    public final void onFinished(int responseCode, String message, List<Purchase> results)
    {
        // Starts at 6 so that an exception before the query answers, including a null
        // billingService, is reported as 6 with an empty list.
        int response = 6;
        ArrayList<String> responseList = new ArrayList<String>();
        try
        {
            int apiVersion = 3;
            String packageName = activity.getPackageName();
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuIds);
            // The query runs whatever responseCode and results the previous step passed in. It
            // asks only for in-app items, with API version 3.
            Bundle skuDetails = sdk.billingService.getSkuDetails(apiVersion, packageName, "inapp", querySkus);
            // A bundle without RESPONSE_CODE counts as 6. DETAILS_LIST is read only on code 0, so
            // a 0 without that key reports an empty list.
            if (skuDetails.containsKey("RESPONSE_CODE"))
            {
                response = skuDetails.getInt("RESPONSE_CODE");
            }
            else
            {
                response = 6;
            }
            if (response == 0)
            {
                if (skuDetails.containsKey("DETAILS_LIST"))
                {
                    responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("beldelin.GooglePlaySdk", ex.getMessage(), ex);
        }
        
        GooglePlaySdk.postResult(sdk, listener, response, responseList);
    }
}
