/*
 * Routes an in-game purchase through the Migu billing interface and reports the outcome to the
 * game as a Handler message. init must run first, because it stores the Handler and Activity that
 * payback and exitGame use later and starts both billing libraries. payments turns the item id
 * into a fee code, and that step also records the id, so a result of 2 can retry the same item
 * through XMsdk.miPay. Results 1 and 3 post message 100 carrying "true" or "false", and other
 * results post nothing.
 */
package com.solritia.game.sdk.migu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.cmgame.billing.api.GameInterface;

import com.solritia.game.PayCommon.PhoneUtils;
import com.solritia.game.sdk.xiaomi.XMsdk;
import com.lylib.OBilling;

public class MiguPayments {
	private static Handler _handler = null;
	private static Activity _mActivity = null;
	private static String TAG = "migu";
	private static String _payid = "";
	public static void init(Activity activity,Handler handler)
	{
		_handler = handler;
		_mActivity = activity;
		
		GameInterface.initializeApp(activity);
		//lysdk
		OBilling.init(activity);
	}
	
	public static void payments(Activity activity,String paycode)
	{
		String feecode = getpayCode(paycode);
		//lysdk
		OBilling.startBilling(activity);
		GameInterface.doBilling(activity, true, true, feecode, null, billingCallback);
	}
	
	/**
	 * Posts message 100 with the string as obj; when init has stored no Handler, the result is
	 * dropped without any message.
	 */
	public static void payback(String bsuc)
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
	public static void payFailure(){
		XMsdk.miPay(_payid);
	}	
	
	private static GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {	
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			//lysdk
			OBilling.rc(resultCode,billingIndex);
			// Only codes 1, 2 and 3 are acted on, so any other code leaves the game with no
			// message at all.
			switch (resultCode) {
			
			case 1:
				payback("true");
				break;
			case 2:
				PhoneUtils.logD(TAG, "resultCode="+resultCode+",billingIndex="+billingIndex);
				payFailure();
				break;
			case 3:
				PhoneUtils.logD(TAG, "resultCode="+resultCode+",billingIndex="+billingIndex);
				payback("false");
				break;
			default:
				break;
			}
		}
	};
	
	public static void exitGame()
	{
		GameInterface.exit(_mActivity, new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					if(_mActivity!=null)
						_mActivity.finish();
					// Finishing the Activity alone would leave the process running, so the process
					// is ended right after it.
					System.exit(0);
				}
	
				@Override
				public void onCancelExit() {
					
				}
			});	
	}

	// Pads the item id to a three-digit fee code
	public static String getpayCode(String paycode)
	{
		// payFailure retries through Xiaomi with this id, so this call must happen before any
		// failure callback arrives.
		_payid = paycode;
		String feecode = "";
		int payid = Integer.parseInt(paycode);
		// The original string is kept as typed, so "7" gives "007", "12" gives "012" and "123"
		// gives "0123"; non-numeric input throws NumberFormatException from parseInt.
		if (payid < 10){
			feecode = "00"+paycode;
		}
		else
		{
			feecode = "0"+paycode;
		}
		PhoneUtils.logD(TAG, "feecode = "+feecode);
		return feecode;
	}
}
