/*
 * Routes purchase requests to SDK helpers chosen by the SIM type PhoneUtils reports, and turns
 * their outcomes into plugin callbacks. init has to run first, because it hands the shared Handler
 * to the helpers on the UI thread. A helper such as EgamePaySDK reports back by sending a Message
 * with what 100 and a String obj. The Handler passes that string through payback to
 * callback("payment", ...).
 */
package com.solritia.game.PayCommon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solritia.game.sdk.Egame.EgamePaySDK;
import com.solritia.game.sdk.migu.MiguPayments;
import com.solritia.game.sdk.unipay.UnipaySDK;
import com.solritia.game.sdk.xiaomi.XMsdk;
import com.solritia.plugins.payment.PluginPayment;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class PaymentCommon extends PluginPayment {

    private static String TAG = "paymentcommon";
    private Handler _handle = null;

    public PaymentCommon(Activity activity) {
        super(activity);
        setPluginType("payment");
        setPluginName("commonpay");

        // Built in the constructor, so it uses the Looper of the thread that creates the plugin;
        // messages with any other what value are ignored.
        _handle = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch(msg.what){
                    case 100:
                        // 支付回调
                        Log.d(TAG, "支付返回!!!!!!");
                        payback((String)msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * Puts the outcome under the key "payment", so the callback receives, for example,
     * {payment=true} or {payment=false}.
     */
    private void payback(String success){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("payment", success);
        callback("payment", params);
    }

    @Override
    public void payment(String identifier) {
        Log.d(TAG, identifier);
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if(identifier.equals("exitGame")){
                    XMsdk.exitGame();
                }else {
                    pay(identifier);
                }
            }
        });
    }

    /**
     * getSimType is checked up to three times, in this order; a SIM type matching none of the
     * three constants falls through to XMsdk.miPay.
     */
    public void pay(String payId){
        if(PhoneUtils.getSimType(_activity) == PhoneUtils.SIM_TYPE_CNMOBILE){
            MiguPayments.payments(_activity, payId);
        }
        else if(PhoneUtils.getSimType(_activity) == PhoneUtils.SIM_TYPE_CNUION){
            UnipaySDK.payUion(payId);
        }
        else if(PhoneUtils.getSimType(_activity) == PhoneUtils.SIM_TYPE_CNTELT){
            EgamePaySDK.teltpay(_activity, payId);
        }
        else {
            XMsdk.miPay(payId);
        }
    }

    @Override
    public void restore() {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
    }

    @Override
    public boolean init() {

        // Initialisation is posted to the UI thread, so true is returned before it finishes.
        // MiguPayments and XMsdk are always initialised, while UnipaySDK or EgamePaySDK is
        // initialised only for its matching SIM type.
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                MiguPayments.init(_activity, _handle);
                if( PhoneUtils.getSimType(_activity) == PhoneUtils.SIM_TYPE_CNUION ) {
                    UnipaySDK.init(_activity, _handle);
                }else if(PhoneUtils.getSimType(_activity) == PhoneUtils.SIM_TYPE_CNTELT ){
                    EgamePaySDK.initTelepay(_activity, _handle);
                }
                XMsdk.init(_activity, _handle);
            }
        });
        return true;
    }

}
