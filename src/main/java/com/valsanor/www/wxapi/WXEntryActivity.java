package com.valsanor.www.wxapi;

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

/**
 * WeChat delivers SDK callbacks to this activity; it only relays login results and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Hands the launching intent to onReq or onResp below.
        api.handleIntent(getIntent(), this);

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only auth responses are posted, whatever their error code; other responses just close
        // the activity.
        if (baseResp instanceof SendAuth.Resp) {
            String wechatCode = ((SendAuth.Resp) baseResp).code;
            WechatRespEvent wechatRespEvent = new WechatRespEvent();
            wechatRespEvent.setLoginSuccess(wechatCode);
            LiveEventBus.get(WechatRespEvent.class).post(wechatRespEvent);
        }

        if(!isFinishing()) {
            finish();
        }


    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
}
