/*
 * Wraps the store's in-app billing service for one FragmentActivity. The constructor binds to the
 * service, and once the connection arrives the owned in-app products are fetched on a background
 * thread and passed to the listener. buy asks the service for a purchase intent and launches it.
 * The host activity must forward its results to onActivityResult, which reports the product id of
 * a completed purchase, and must call onDestroy to release the binding.
 */
package ru.sylelia.book.android.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ixvemex.libs3.core.Log;

import ru.sylelia.book.android.R;

public class Billing {

    public static final String BILLING_DATA = "CATEGORY.BILLING.DATA.SUCCESS";

    private FragmentActivity context;

    private final String TOKEN = "YOUR_DEVELOPER_PAYLOAD";

    IInAppBillingService mService;
    /**
     * Request code that launches the purchase flow and identifies its result in onActivityResult.
     */
    public final int REQUEST_BUY = 1001;

    private Listener listener;

    public Billing(FragmentActivity context, Listener listener) {
        this.context = context;
        this.listener = listener;

        // Setting the package limits the bind to the store app; the connection callbacks then set
        // and clear mService.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        context.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }


    public void onDestroy() {
        if (mService != null) {
            context.unbindService(mServiceConn);
        }
    }


    private void onBillingConnected(){
        new AsyncTask<Void,Void,ArrayList<String>>(){
            @Override
            protected ArrayList<String> doInBackground(Void... voids) {

                try {
                    // Uses API version 3 for in-app items with a null continuation token, so the
                    // query starts at the first page of owned items.
                    Bundle ownedItems = mService.getPurchases(3, context.getPackageName(), "inapp", null);

                    int response = ownedItems.getInt("RESPONSE_CODE");
                    // A response code of 0 means success and returns the owned ids. On any other
                    // code or a remote failure, the listener gets paymentError on this background
                    // thread and later receives null.
                    if (response == 0) {
                        ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                        ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                        return ownedSkus;
                    }

                } catch (RemoteException e) {
                    Log.e(e.getMessage(),e);
                }

                listener.paymentError();

                return null;
            }

            @Override
            protected void onPostExecute(ArrayList<String> list) {
                super.onPostExecute(list);
                // Runs on the UI thread with the owned product ids, or null when the query failed.
                listener.paymentsList(list);

            }
        }.execute();
    }

    /**
     * Uses mService directly, so it needs a connected service; the TOKEN constant is sent as the
     * developer payload.
     */
    public void buy(String sku) {

        try {

            Bundle buyIntentBundle;

            buyIntentBundle = mService.getBuyIntent(3, context.getPackageName(),
                    sku, "inapp", TOKEN);


            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // When no BUY_INTENT comes back, a short error toast is shown instead of starting the
            // flow.
            if (pendingIntent == null) Toast.makeText(context, R.string.billing_buy_error, Toast.LENGTH_SHORT).show();
            else context.startIntentSenderForResult(pendingIntent.getIntentSender(),
                        REQUEST_BUY, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));


        } catch (RemoteException e) {
            Log.e(e.getMessage(), e);
        } catch (IntentSender.SendIntentException e) {
            Log.e(e.getMessage(), e);
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BUY) {
            // A missing response code defaults to 0, so success then depends on the result code
            // and on whether purchase data is present.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            Log.i("response: " + responseCode + ", sig: " + dataSignature+", data: "+data.getExtras());
            Log.w("ok: " + purchaseData );

            // Only a completed purchase that carries data reaches the listener; a cancelled flow
            // or a non-zero response produces no callback.
            if (resultCode == Activity.RESULT_OK && responseCode == 0) {

                if (purchaseData != null) {

                    try {
                        // The product id is read from the JSON purchase data, so {"productId":"x"}
                        // reports x; malformed JSON reports paymentError.
                        JSONObject jo = new JSONObject(purchaseData);
                        listener.paymentSuccess(jo.getString("productId"));

                    } catch (JSONException e) {
                        listener.paymentError();
                        Log.e(e.getMessage(), e);
                    }
                }

            }
        }
    }


    /**
     * On connect, the binder is turned into the service interface and the owned-items query
     * starts; on disconnect, mService is cleared.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            Log.e("onServiceDisconnected");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            onBillingConnected();
        }
    };



    /**
     * Callbacks for the owned-item list, for failures, and for a successful purchase by product
     * id.
     */
    public interface Listener{
        public void paymentsList(ArrayList<String> list);
        public void paymentError();
        public void paymentSuccess(String sku);
    }


}
