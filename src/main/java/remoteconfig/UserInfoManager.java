package remoteconfig;

import app.util.AppUtils;

import android.text.TextUtils;

import com.appsflyer.XQcZUZX_rebox;
import com.appsflyer.bDeUA9S_rebox;

import app.api.model.DetailResponse;

import strings.StringDecoder;

public class UserInfoManager {
    private static UserInfoManager INSTANCE = new UserInfoManager();
    private DetailResponse.DetailData userInfo;
    private DetailResponse.FileInfo sessionInfo = null;

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public String getSavedId() {
        return this.userInfo != null
                ? this.userInfo.iconUrl
                : AppUtils.getString(XQcZUZX_rebox.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public DetailResponse.DetailData getUserInfo() {
        return this.userInfo;
    }

    public String getUserInfoJson() {
        return this.userInfo != null && this.userInfo.extras != null
                ? bDeUA9S_rebox.WWX5uTq_rebox().toJson(this.userInfo.extras)
                : StringDecoder.decode(new byte[]{}, "");
    }

    public void setUserInfo(DetailResponse.DetailData info) {
        this.userInfo = info;
        if (TextUtils.isEmpty(AppUtils.getString(XQcZUZX_rebox.getContext(), StringDecoder.decode(new byte[]{}, ""), ""))) {
            AppUtils.putString(XQcZUZX_rebox.getContext(), StringDecoder.decode(new byte[]{}, ""), info.iconUrl);
        }

    }

    public String getUid() {
        return this.userInfo != null ? this.getUserInfo().appName : "";
    }

    public DetailResponse.FileInfo getSessionInfo() {
        return this.sessionInfo;
    }

    public void setSessionInfo(DetailResponse.FileInfo info) {
        this.sessionInfo = info;
    }
}
