/*
 * Stand-in for the WeChat app, the sign-in service that is not rebuilt here. After a login or a share,
 * WeChat starts <app id>.wxapi.WXEntryActivity with its response; reply() builds that intent from any
 * response of the WeChat SDK, marked and checksummed as the SDK's handleIntent checks, and start() launches
 * it in Robolectric. Run as a test it is the start command:
 *   mvn -q test -Dtest=WeChat -Dapp=<app id> -Dcode=<auth code>
 */
package wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.myjiedian.job.bean.event.WechatRespEvent;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeChat {

    private static final String PACKAGE = "com.tencent.mm"; // WeChat's own package

    public static Intent reply(String app, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = app;
        return new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").putExtras(bundle)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, PACKAGE)
                .putExtra(ConstantsAPI.CHECK_SUM, b.a(content, Build.SDK_INT, PACKAGE));
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> entry =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(entry, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void login() throws ClassNotFoundException {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = System.getProperty("code");
        List<String> received = new ArrayList<>();
        LiveEventBus.get(WechatRespEvent.class).observeForever(event -> received.add(event.getCode()));
        Activity activity = start(reply(System.getProperty("app"), resp));
        System.out.println("WechatRespEvent received: " + received
                + "; activity finished: " + activity.isFinishing());
    }
}
