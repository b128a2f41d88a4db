/*
 * A process-wide singleton that forwards SDK calls to a channel-specific stub, which it picks by
 * reflection from manifest metadata. onCreate(Application) loads the metadata, then initStub picks
 * the stub. After that, each lifecycle, login, purchase and result call is wrapped in a runnable
 * that is posted with runOnUiThread. Most of these calls return silently while the activity or
 * stub is null. The proxy also keeps a weak reference to the current activity, the listeners, and
 * role and game info bundles. smsPay adds a two-second guard against repeat clicks before it hands
 * off to an SMS payment proxy.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BeldelinProxy {

    /**
     * 短代支付
     */
    private Long lastPayClickTime = Long.valueOf(0L); 
    /**
     * This constant equals the only name that setGameInfo stores.
     */
    public static final String YSDK_LOGIN_TYPE = "ysdk_login";

    /**
     * The stub is set by initStub and is non-null after it runs. The forwarding methods do nothing
     * while it is null.
     */
    public BeldelinProxyStub stub;
    public Beldelin.PurchaseListener purchaseListener;
    public Beldelin.LogoutListener logoutListener;
    /**
     * The instance is created eagerly, and the constructor is private, so getInstance always
     * returns this one object.
     */
    private static final BeldelinProxy instance = new BeldelinProxy();
    public Bundle roleInfo = new Bundle();
    
    public Bundle gameInfo = new Bundle();
    
    /**
     * The reference is weak, so it does not keep the activity from being garbage collected. init,
     * doLogin, onResume, purchase and reLogin update it.
     */
    WeakReference<Activity> activityRef;
            
    private BeldelinProxy() {

    }
    
    /**
     * Runs only once, while stub is null. The order is: a distribution channel class (skipped if
     * the name contains "beldelin"), then an sns_channel class from com.beldelin.sns.channel, then
     * from cn.kalends.channel. Any load failure is logged and the next option is tried.
     * BeldelinProxyStubImpl is the fallback, so stub is never null afterwards.
     */
    private void initStub(){
    	// This guard makes the calls from both onCreate(Application) and init(Activity) harmless
    	// after the first.
    	if(stub !=null)return;
    	
    	 //首先判断是游戏分发渠道
    	String channel = getMetaData().getString("Beldelin.channel");
    	if (channel != null && !"".equals(channel)&&!channel.contains("beldelin")) {
    		try {
                // Class name pattern: for channel "abc" it is
                // ...gamecenter.abc.BeldelinProxyStubImpl4abc.
                Class<?> clazzBeldelinProxyStubImpl = Class.forName("com.beldelin.platform.android.gamecenter."+ channel+ ".BeldelinProxyStubImpl4" + channel);
                stub = (BeldelinProxyStub) clazzBeldelinProxyStubImpl.newInstance();

            } catch (Exception e) {
            	BeldelinUtil.logd("BeldelinProxy", "Beldelin.channel:" + e.getMessage());
            }
        }
    	
    	//再是社交渠道
        String snsChannel = getMetaData().getString("Beldelin.sns_channel");
        // The stub == null test lets a distribution channel stub take precedence over the social
        // channel.
        if (snsChannel != null && !"".equals(snsChannel)&&stub==null) {
            try {//first try the com.beldelin.sns.channel package
                Class<?> clazzBeldelinProxyStubImpl = Class.forName("com.beldelin.sns.channel."+ snsChannel+ ".BeldelinProxyStubImpl4" + snsChannel);
                stub = (BeldelinProxyStub) clazzBeldelinProxyStubImpl.newInstance();

            } catch (Exception e) {
            	BeldelinUtil.logd("BeldelinProxy", "Beldelin.sns_channel:" + e.getMessage());
                try {//then the cn.kalends.channel package
                    Class<?> clazzBeldelinProxyStubImpl = Class.forName("cn.kalends.channel."+ snsChannel+ ".BeldelinProxyStubImpl4" + snsChannel);
                    stub = (BeldelinProxyStub) clazzBeldelinProxyStubImpl.newInstance();

                } catch (Exception e1) {
                	BeldelinUtil.logd("BeldelinProxy", "Beldelin.sns_channel:" + e1.getMessage());
                }
            }
        }
        
    	if (stub == null) {
        	stub = new BeldelinProxyStubImpl();
        }
    }

    public static BeldelinProxy getInstance() {
        return instance;
    }

    /**
     * The result is true only when an activity has been recorded, has not been collected, and is
     * not finishing.
     */
    final boolean isActivityAvailable() {
        return (this.activityRef != null && this.activityRef.get() != null && !this.activityRef
                .get().isFinishing());
    }
    
    /**
     * 是否允许切换账号
     */
    public boolean canChangeAccount() {

        // Switching accounts is allowed by default when the metadata key is absent.
        if (getMetaData().containsKey("Beldelin.canChangeAccount")) {
            return getMetaData().getBoolean("Beldelin.canChangeAccount");
        }
        return true;
    }

    public void doLogin(Activity activity, final Beldelin.LoginListener loginListener) {
        // A missing activity or stub drops the call without invoking loginListener.
        if ((activity == null) || (this.stub == null))
            return;
        
        this.activityRef = new WeakReference<Activity>(activity);
        activity.runOnUiThread(new ProxyLoginRunnable(this, activity, loginListener));
    }
    
    public void exit(Activity activity, final Beldelin.ExitCallback exitCallback) {
        if ((activity == null) || (this.stub == null)) {
         // exitCallback must be non-null, because onNodialog is called on it when exit cannot be
         // forwarded.
         exitCallback.onNodialog();
         return;
        }
        activity.runOnUiThread(new ProxyExitRunnable(this, activity, exitCallback));
    }

    public Bundle getMetaData() {
        return Beldelin.metaData;
    }

    public void init(Activity activity, Beldelin.initCallback initListener) {
    		activityRef = new WeakReference<Activity>(activity);
    		
    		Beldelin.initSdk(activity);
    		
    		initStub();
    		activity.runOnUiThread(new ProxyInitRunnable(this, activity, initListener));
    		
    		// Bundle.getInt returns 0 for a missing key, so only a positive configured id is
    		// forwarded.
    		int server_id=getMetaData().getInt("Beldelin.serverId");
    		if(server_id>0)setBeldelinServerId(String.valueOf(server_id));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        if ((activity == null) || (this.stub == null)) {
            return;
        }
        activity.runOnUiThread(new ProxyActivityResultRunnable(this, activity, requestCode, resultCode,
                data));
    }

    public void onCreate(Application application) {
        // The metadata must be loaded before initStub reads the channel keys from it.
        Beldelin.loadMetaData(application);
        
    	initStub();
    	if(stub != null)stub.onCreate(application);

        // The carrier SDK is initialized after the stub's onCreate.
        BeldelinSmsProxy.initCarrierSdk(application);
    }

    public void onDestroy(Activity activity) {
        if ((activity == null) || (this.stub == null)) {
            return;
        }

        activity.runOnUiThread(new ProxyDestroyRunnable(this, activity));
    }

    public void onNewIntent(Activity activity,Intent intent){
        if ((activity == null) || (this.stub == null))
            return;

        activity.runOnUiThread(new ProxyNewIntentRunnable(this, activity, intent));
    }


    public void onPause(Activity activity) {
        if ((activity == null) || (this.stub == null)) {
            return;
        }

        activity.runOnUiThread(new ProxyPauseRunnable(this, activity));
    }

    public void onRestart(Activity activity) {
        if ((activity == null) || (this.stub == null)) {
            return;
        }

        activity.runOnUiThread(new ProxyRestartRunnable(this, activity));
    }

    public void onResume(Activity activity) {
        if ((activity == null) || (this.stub == null))
            return;
        // onResume refreshes activityRef, so the most recently resumed activity becomes the
        // current one.
        this.activityRef = new WeakReference<Activity>(activity);
        
        activity.runOnUiThread(new ProxyResumeRunnable(this, activity));
    }

    public void onStart(Activity activity) {
        if ((activity == null) || (this.stub == null)) {
            return;
        }

        activity.runOnUiThread(new ProxyStartRunnable(this, activity));
    }

    public void onStop(Activity activity) {
        if ((activity == null) || (this.stub == null)) {
            return;
        }

        activity.runOnUiThread(new ProxyStopRunnable(this, activity));
    }

    public void purchase(Activity activity, String productId, int amountInCents, int num, String productName, final Beldelin.PurchaseDialogListener dialogListener) {
        // A purchase is first routed through login when all of these hold: the user is not logged
        // in, notNeedLogin is false or absent, and either an SMS channel instance exists or
        // autoLogin is true. PurchaseLoginListener carries every purchase argument. This check
        // runs before the null checks below.
        if (((!Beldelin.isLogin())) && (!this.getMetaData()
                .getBoolean("Beldelin.notNeedLogin")) && ((BeldelinSmsProxy.getChannelInstance() != null) || (this.getMetaData().getBoolean("Beldelin.autoLogin")))) {
            doLogin(activity,
                        new PurchaseLoginListener(this, activity, productId, amountInCents, num, productName, dialogListener));
            return;
        }
        

        if ((activity == null) || (this.stub == null)) {
            return;
        }
        
        this.activityRef = new WeakReference<Activity>(activity);
    	
        List<String> payOrderExt=new ArrayList<String>();
        // The entry is a quoted fragment. For example, 600 cents gives the text price":"600.
        payOrderExt.add("price\":\""+amountInCents);
        Beldelin.setPayOrderExt(payOrderExt);
        
        activity.runOnUiThread(new ProxyPurchaseRunnable(this, activity, productId, amountInCents, num, productName, dialogListener));
    }

    public void reLogin(Activity activity, final Beldelin.LoginListener loginListener) {
        if ((activity == null) || (this.stub == null)) {
            return;
        }
        // A null listener is logged and the relogin is dropped.
        if (loginListener == null) {
            BeldelinUtil.logd("BeldelinProxy", "relogin error loginListener is null");
            return;
        }
        
        this.activityRef = new WeakReference<Activity>(activity);
        activity.runOnUiThread(new ProxyReLoginRunnable(this, activity, loginListener));
    }

    /**
     * 设置追加的gameInfo
     * 
     * @param name
     * @param data
     */
    public void setGameInfo(String name, Object data) {
    		// Only "ysdk_login" is stored, and data must then be an Integer. Any other type throws
    		// ClassCastException, and null fails when it is unboxed.
    		if("ysdk_login".equals(name))gameInfo.putInt(name, (Integer)data);
    }

    /**
     * 设置游戏服务器id
     * 
     * @param serverId
     */
    public void setBeldelinServerId(String serverId) {

    	BeldelinUtil.logd("BeldelinProxy", "setBeldelinServerId:" + serverId);
    	
    	// Beldelin gets the id first. The stub is updated only if its own class declares
    	// setBeldelinServerId(String); inherited methods are not found, and every reflection failure
    	// is silently ignored.
    	Beldelin.initServer(serverId);
    	
    	try
		{
    		Method method = this.stub.getClass().getDeclaredMethod("setBeldelinServerId",String.class);
			method.setAccessible(true);
			if (method != null)
			{
				method.invoke(this.stub, serverId);
			}
			
		} catch (Exception e)
		{
		}
    }

    public void setLogoutListener(Beldelin.LogoutListener listener) {
    	logoutListener = listener;
    }

    public void setPurchaseSuccessListener(Beldelin.PurchaseListener listener) {
    	// Beldelin keeps the raw listener, while the proxy keeps it wrapped.
    	Beldelin.setPurchaseSuccessListener(listener);
        this.purchaseListener = new PurchaseSuccessListenerWrapper(this, listener);
    }

    @Deprecated
    public void setRoleInfo(Bundle roleInfo) {
    		BeldelinUtil.logd("BeldelinProxy", "setRoleInfo");
        this.roleInfo = roleInfo;
    }

    public void showWeb(Activity activity, String url, final Beldelin.DialogListener dialogListener) {
        // There is no null check here, so activity must be non-null.
        activity.runOnUiThread(new ShowWebRunnable(this, activity, url, dialogListener));
    }

    public void smsPay(final Activity act, final String outTradeNo, final String productName,
            final int amountInCents, final Beldelin.PurchaseListener listener) {
        if (act == null) {
            return;
        }

        // 两秒内的重复点击视为错误
        synchronized (this) {

            // The elapsed time is measured from the last accepted click, because rejected clicks
            // do not update lastPayClickTime. With an accepted click at t=10000, a click at 11500
            // (1500 ms) is rejected with code 1, while one at 12001 (2001 ms) is accepted. The
            // initial value of 0 lets the first click through. The lock makes the check and the
            // update atomic across threads.
            long nowClickTime = System.currentTimeMillis() - lastPayClickTime;

            if ((lastPayClickTime > 0) && (nowClickTime <= 2000)) {
                listener.onComplete(1, "连续点击错误");
                return;
            } else {
                lastPayClickTime = System.currentTimeMillis();

            }
        }

        final BeldelinSmsProxy instance;
        // If the stub is itself an SMS proxy, it is used. Otherwise the shared channel instance is
        // used.
        if (BeldelinSmsProxy.class.isInstance(stub)) {
            instance = (BeldelinSmsProxy) stub;
        } else {
            instance = BeldelinSmsProxy.getChannelInstance();
        }
        if (instance == null) {
        	BeldelinToastUtil.showMessage(act,"网络或系统异常，请检查");
            listener.onComplete(1, "短代初始化失败，请检查代码");
            return;
        }

        // Any non-empty error message from the SMS proxy is shown as a toast and ends the payment
        // with code 1.
        if (!"".equals(BeldelinSmsProxy.getErrorMsg())) {
        	BeldelinToastUtil.showMessage(act,BeldelinSmsProxy.getErrorMsg());
            listener.onComplete(1, "faild");
            return;
        }

        act.runOnUiThread(new SmsPayRunnable(this, instance, act, outTradeNo, productName, amountInCents, listener));
    }
    
    public void submitRoleInfo(Activity activity, Bundle bundle){
    		
    		// Role info is always reported to BeldelinUser first. The stub call only happens when
    		// the stub's own class declares submitRoleInfo(Activity, Bundle); otherwise
    		// diagnostics are logged, and bundle must be non-null for that logging.
    		BeldelinUser.getInstance().reportRoleInfo(activity,bundle);
    		// Reflection is used because the stub type does not declare submitRoleInfo. Any
    		// reflection or invocation failure lands in the catch block below.
    		try{
    			Method method = this.stub.getClass().getDeclaredMethod("submitRoleInfo",
        				new Class[] { Activity.class, Bundle.class });
    			method.setAccessible(true);
    		      if (method != null)
    		      {
    		      	method.invoke(this.stub, new Object[] { activity,bundle});
    		      }
    		}catch (Exception e)
    	    {
    			BeldelinUtil.logd("BeldelinProxy", "help:check roleInfo;Is beldelin_serverid equal null()"+Beldelin.getServerId());
    			BeldelinUtil.logd("BeldelinProxy", bundle.toString());
    			BeldelinUtil.logd("BeldelinProxy", "submitRoleInfo error:" + e.getMessage());
    		}
    }
}
