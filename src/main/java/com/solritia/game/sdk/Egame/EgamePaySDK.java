/*
 * Static wrapper around EgamePay, which PaymentCommon uses for SIM_TYPE_CNTELT. initTelepay stores
 * the Handler that teltpay's outcomes are sent through; if it was never called, the outcomes are
 * dropped. On success or cancel, the listener in teltpay posts a Message with what 100 and "true"
 * or "false". On failure, it resends the stored id through XMsdk.miPay. Because _payid and
 * _handler are static, only the most recent request's id is kept.
 */
package com.solritia.game.sdk.Egame;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.solritia.game.PayCommon.PhoneUtils;
import com.solritia.game.sdk.xiaomi.XMsdk;
import com.solritia.util.LOG;
import com.lylib.OBilling;

import java.util.HashMap;
import java.util.Map;

public class EgamePaySDK {

    private static String TAG = "EgamePaySDK";
    /**
     * Set by getpayCode on each request so that payfailure can resend the same id; each later
     * request overwrites it.
     */
    private static String _payid = "";
    private static Handler _handler = null;
    public static void initTelepay(Activity activity, Handler handle) {
        Log.d("commonpay","电信初始化...");
        // 支付SDK初始化
        EgamePay.init(activity);
        OBilling.init(activity);
        _handler = handle;
    }

    /**
     * Prefixes the id and records it as the current one, so id 5 becomes toolsAlias "TOOL5".
     */
    public static String getpayCode(String id){
        Log.d(TAG, "code id = " + id);
        _payid = id;
        return "TOOL"+id;
    }

    public static void teltpay(Activity activity, String payid) {
        HashMap<String, String> payParams = new HashMap<String, String>();
        payParams.put("toolsAlias", getpayCode(payid));
        payParams.put("priority", "sms");
        EgamePayListener payListener = new EgamePayListener() {
            @Override
            public void paySuccess(Map<String, String> params) {
                sendPaybackMessage("true");
            }

            @Override
            public void payFailed(Map<String, String> params, int errorInt) {
                PhoneUtils.logD(TAG, "支付失败"+ errorInt);
                payfailure();
            }

            @Override
            public void payCancel(Map<String, String> params) {
                PhoneUtils.logD(TAG, "支付取消");
                sendPaybackMessage("false");
            }
        };
        OBilling.startBilling(activity);
        EgamePay.pay(activity, payParams, payListener);
    }

    private static void sendPaybackMessage(String message){
        if(_handler != null) {
            // 支付回调
            Message msg = new Message();
            // Must match case 100 in PaymentCommon's Handler, or the outcome is ignored there.
            msg.what = 100;
            msg.obj = message;
            _handler.sendMessage(msg);
        }
    }

    private static void payfailure(){
        XMsdk.miPay(_payid);
    }

    /**
     * Confirming the exit finishes the activity, when there is one, and then ends the process with
     * status 0; cancelling does nothing.
     */
    public static void exitGame(final Activity activity){
        LOG.d(TAG, "show exit game!!!!!");
        EgamePay.exit(activity, new EgameExitListener() {
            @Override
            public void exit() {
                if (activity != null) {
                    // 完全退出游戏
                    activity.finish();
                }
                System.exit(0);
            }

            @Override
            public void cancel() {

            }
        });
    }

    //显示更多游戏
    public static void moreGame(final Activity activity) {
        Log.d(TAG, "show more game!!!!");
        // EgamePay.moreGame is posted to the UI thread, so callers on other threads can use this
        // method.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EgamePay.moreGame(activity);
            }
        });
    }

    public static void onResume(Context context) {

    }

}
