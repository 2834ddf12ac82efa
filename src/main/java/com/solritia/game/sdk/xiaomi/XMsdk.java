/*
 * Wraps the Xiaomi game-center platform, which MiguPayments and UnipaySDK call as their fallback
 * when a payment fails, and also handles login and exit. init stores the Activity and Handler,
 * sets up the platform with the app id and key, then schedules login. miPay maps the shared item
 * id to a Xiaomi product code and starts a purchase of one unit; every result reaches the game as
 * message 100, with "true" only for code 0. exitGame shows the Xiaomi exit flow and, on code
 * 10001, hands off to MiguPayments.exitGame, which ends the process.
 */
package com.solritia.game.sdk.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solritia.game.sdk.migu.MiguPayments;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class XMsdk {
	private static Handler _handler= null;
	private static Activity _mActivity;
    private static String appId = "YOUR_APP_ID";  
    private static String appKey = "YOUR_APP_KEY";  
    private static String appSecret = "YOUR_APP_SECRET";  
    
    private static String paySuccess = "true";
    private static String payFailure = "false";
	private static String _payid = "";
	private static boolean _bLogin = false;

	public static void init(Activity activity,Handler handle)
    {
    	_mActivity = activity;
    	_handler = handle;
    	initXMInfo(activity);
    	// Posted so the login flow runs on the UI thread whichever thread calls init.
    	_mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
            	xmLogin();
            }
        });
    } 
    
	
    public static void initXMInfo(Context context) {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);  
        appInfo.setAppKey(appKey);  
        // init runs this before scheduling login, so the platform is set up before getInstance is
        // used.
        MiCommplatform.Init(context, appInfo);
    }    
    
	public static void xmLogin()
	{
		MiCommplatform.getInstance().miLogin(_mActivity, new OnLoginProcessListener() {
			
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				// Only code 0 sets _bLogin; any other code leaves the flag unchanged and sends
				// nothing to the game.
				switch (code) {
				case 0:
					String uid = accountInfo.getUid();
					String sessionId = accountInfo.getSessionId();
					_bLogin = true;
					break;

				default:
					break;
				}
				
			}
		});
	}
	
	private static void payments(String feecode)
	{
		MiBuyInfo miBuyInfo = new MiBuyInfo();  
		// A fresh random UUID on each call gives every attempt its own order id, including a retry
		// of the same item.
		miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
		miBuyInfo.setProductCode(getPayCode(feecode));
		miBuyInfo.setCount(1);  
		MiCommplatform.getInstance().miUniPay(_mActivity, miBuyInfo, new OnPayProcessListener(){
			@Override
			public void finishPayProcess(int code) {
                 // Code 0 is the only success; the listed negative codes and every other code all
                 // post "false", so the game sees a single failure signal.
                 switch(code){
                     case 0:
                    	 payback(paySuccess);
                         break;
                     case -18006:
                    	 payback(payFailure);
                         break;
                     case -18004:{
                    	 payback(payFailure);
                         break;
                     }
                     case -18003:{
                    	 payback(payFailure);
                         break;
                     }
                     default:
                    	 payback(payFailure);
                         break;
                 }
           }    
		});
	}
	
	public static void miPay(String payid){
		Log.d("commonpay", "xiaomi paymetns");
		_payid = payid;
		_bLogin = true;
		if(_bLogin){
			payments(_payid);
		}
		else
		{
			xmLogin();
		}
	}
	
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
	
	// Maps the item id to the Xiaomi product code
	public static String getPayCode(String paycode)
	{
		String feecode = "";
		Log.d("commonpay", "payid="+paycode);
		// Ids 1 to 14 each map to one product code, and any other id returns an empty code;
		// non-numeric input throws NumberFormatException.
		switch(Integer.parseInt(paycode)){
			case 1:
				feecode = "zs1_.";
				break;
			case 2:
				feecode = "zs2_.";
				break;
			case 3:
				feecode = "zs3_.";
				break;
			case 4:
				feecode = "zs4_.";
				break;
			case 5:
				feecode = "zs5_.";
				break;
			case 6:
				feecode = "jb1_.";
				break;
			case 7:
				feecode = "jb2_.";
				break;
			case 8:
				feecode = "jb3_.";
				break;
			case 9:
				feecode = "jb4_.";
				break;
			case 10:
				feecode = "jb5_.";
				break;
			case 11:
				feecode = "xs1_.";
				break;
			case 12:
				feecode = "gj1_.";
				break;
			case 13:
				feecode = "cj1_.";
				break;
			case 14:
				feecode = "cw1_.";
				break;
		}
		Log.d("xm_sdk", feecode);
		return feecode;
	}
	
	public static void exitGame()
	{
		MiCommplatform.getInstance().miAppExit(_mActivity,new OnExitListner() {
			@Override
			public void onExit(int code) {
				Log.e("errorCode===", code+"");
				// Only 10001 leads on to the Migu exit, which finishes the Activity and ends the
				// process; any other code is only logged.
				if(code == 10001){
					MiguPayments.exitGame();
				}
			}
		});
		
	}	
	
}
