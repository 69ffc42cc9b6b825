package com.myjiedian.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 微信登录结果通知, posted on LiveEventBus by WXEntryActivity
 */
public class WechatRespEvent implements LiveEvent {

    private String code; // 微信授权码

    public void setLoginSuccess(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
