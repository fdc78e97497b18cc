package cc.daldalio.tarot.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.daldalio.tarot.account.presentation.LoginActivity;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.share.SettingShareActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's SDK hands its responses to this activity by its name. A sign-in result goes to
 * LoginActivity and a successful share to SettingShareActivity, both through OttoBus; then it closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent)
    {
        // Not a WeChat intent (or not a valid one): nothing will call back, so close now.
        if (!WeChatApiFactory.getCreateIWXAPI(this).handleIntent(intent, this))
            finish();
    }

    @Override
    public void onReq(BaseReq baseReq)
    {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp)
    {
        switch (baseResp.getType())
        {
            case ConstantsAPI.COMMAND_SENDAUTH:
                LoginActivity.dispatchWeChatAuthEvent(this, (SendAuth.Resp) baseResp);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // Only a success counts as a share; SettingShareActivity ignores anything else.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK)
                    OttoBus.post(new Intent(SettingShareActivity.ACTION_WX_SHARE_SUCCESS));
                break;
            default:
                break;
        }
        finish();
    }
}
