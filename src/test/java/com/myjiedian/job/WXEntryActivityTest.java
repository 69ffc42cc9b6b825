package com.myjiedian.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.myjiedian.job.bean.event.WechatRespEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import wechat.WeChat;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static final String[] APPS = {"net.welsalio.www", "com.peldaria.job", "com.dorvidex.www",
            "com.torvolin.job", "com.cynonix.app", "com.valsanor.www"};

    private final List<String> received = new ArrayList<>();

    /** Launches the app's WXEntryActivity with WeChat's reply and collects what its screens observe. */
    private Activity launch(String app, BaseResp resp) throws Exception {
        received.clear();
        Observer<WechatRespEvent> screen = event -> received.add(event.getCode());
        LiveEventBus.get(WechatRespEvent.class).observeForever(screen);
        try {
            return WeChat.start(WeChat.reply(app, resp));
        } finally {
            LiveEventBus.get(WechatRespEvent.class).removeObserver(screen);
        }
    }

    @Test
    public void loginPostsTheAuthCodeAndFinishes() throws Exception {
        for (String app : APPS) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "code-" + app;
            Activity activity = launch(app, resp);
            assertEquals(app, List.of(resp.code), received);
            assertTrue(app, activity.isFinishing());
        }
    }

    @Test
    public void shareResponsePostsNothingAndFinishes() throws Exception {
        for (String app : APPS) {
            Activity activity = launch(app, new SendMessageToWX.Resp());
            assertEquals(app, List.of(), received);
            assertTrue(app, activity.isFinishing());
        }
    }
}
