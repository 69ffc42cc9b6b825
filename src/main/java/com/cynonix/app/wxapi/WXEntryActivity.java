/*
 * Receives WeChat Open SDK callbacks: onCreate builds an API handle and passes it the launching
 * intent. The SDK then calls back onResp. For a SendAuth login response, the auth code is posted
 * on LiveEventBus, and the activity then closes.
 */
package com.cynonix.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.myjiedian.job.bean.event.WechatRespEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lib.log.core.util.AppLog;

/**
 * 微信回调界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi; // 微信api

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent dispatches the intent to onReq or onResp on this activity.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 登录回调
        if (resp instanceof SendAuth.Resp) {
            String authCode = ((SendAuth.Resp) resp).code;
            // 发送微信登录成功通知
            WechatRespEvent wechatRespEvent = new WechatRespEvent();
            // The event is posted for any SendAuth response, whatever its errCode, so subscribers
            // receive the code exactly as delivered.
            wechatRespEvent.setLoginSuccess(authCode);
            LiveEventBus.get(WechatRespEvent.class).post(wechatRespEvent);
        }
        AppLog.d("resp.errCode: " + resp.errCode);

        // Closes the activity after every response; the isFinishing check skips a repeated finish
        // call.
        if (!isFinishing()) finish();
    }
}
