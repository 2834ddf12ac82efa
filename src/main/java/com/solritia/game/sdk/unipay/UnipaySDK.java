/*
 * Pays for an item through Utils.pay and reports the result to the game's Handler, using the same
 * message shape as the Migu path. init stores the Handler and Activity. payUion converts the id to
 * a three-digit code, records the id and starts the payment with offLineListener. Flag 1 posts
 * "true" and flag 3 posts "false", while flag 2 or any other flag retries the same item through
 * XMsdk.miPay.
 */
package com.solritia.game.sdk.unipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.solritia.game.PayCommon.PhoneUtils;
import com.solritia.game.sdk.xiaomi.XMsdk;
import com.lylib.OBilling;
import com.unicom.dcLoader.Utils;

public class UnipaySDK {
	private static Handler _handler = null;
	private static Activity _mActivity = null;
	private static String TAG = "unipay";
	private static String _payid = "";
	public static void init(Activity activity,Handler handler)
	{
		_handler = handler;
		_mActivity = activity;	
	}
	   
    private static Utils.UnipayPayResultListener offLineListener = new Utils.UnipayPayResultListener()
    {
        public void PayResult(String paycode, int flag, int flag2, String error) 
        {
			PhoneUtils.logD(TAG, "paycode="+paycode+",flag="+flag+",flag2="+flag2+",error="+error);	
            // Unlike the Migu path, unknown flags here fall back to Xiaomi instead of being
            // ignored.
            switch (flag) {
            case 1: 
            	payback("true");
                break;
            case 2: 
            	payFailure();
                break;
            case 3: 
            	payback("false");
                break;
            default: 
            	payFailure();
                break;
            }
        }
    };
	
	private static void payback(String bsuc)
	{
		if(_handler!=null)
		{
			Message m = new Message();
	        m.what = 100;
	        m.obj = bsuc;
	        _handler.sendMessage(m);   
		}
	}
	
	// Falls back to the Xiaomi payment for the same item
	private static void payFailure(){
		XMsdk.miPay(_payid);
	}
	
	// Pads the item id to a three-digit fee code
	public static String getpayCode(String paycode)
	{
		// Stored for payFailure; payUion calls this before paying, so the fallback always has the
		// current item id.
		_payid = paycode;
		String feecode = "";
		int payid = Integer.parseInt(paycode);
		// Same padding as MiguPayments: "3" becomes "003" and "14" becomes "014".
		if (payid < 10){
			feecode = "00"+paycode;
		}
		else
		{
			feecode = "0"+paycode;
		}
		return feecode;
	}
	
	public static void payUion(String code)
	{
		Utils mUtils = Utils.getInstances();	
		String moneyCode = getpayCode(code);
        // _mActivity comes from init, so init must run before any payment starts.
        OBilling.startBilling(_mActivity);
        mUtils.pay(_mActivity,moneyCode, offLineListener);
	}
}
