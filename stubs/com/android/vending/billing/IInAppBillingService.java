package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Stand-in for Google Play's in-app billing service (not served to this machine), written from
 * Billing's calls. It plays the store of a phone on which nothing is paid: it reports the owned
 * products (none, unless a test's own call to own() says one was bought) and fulfils no buy request.
 */
public interface IInAppBillingService {

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    class Stub implements IInAppBillingService {
        private static final int OK = 0, BILLING_UNAVAILABLE = 3;
        /** The purchases that the store on this device has on record. */
        private static final ArrayList<String> OWNED = new ArrayList<>();

        /** The store on this device, whatever binder the connection hands over. */
        public static IInAppBillingService asInterface(IBinder service) {
            return new Stub();
        }

        /** Records a purchase: only a test's own call makes one. */
        public static void own(String sku) {
            if (!OWNED.contains(sku)) OWNED.add(sku);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", OK);
            // Only the SKU list is filled; the real service also returns each purchase's data and
            // signature lists.
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(OWNED));
            return bundle;
        }

        /** Unpaid: no BUY_INTENT, so no purchase flow starts. */
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
            return bundle;
        }
    }
}
