/*
 * Keeps the current user's data and session info in memory in a singleton. The iconUrl field of
 * the user data is persisted through AppUtils string storage, so getSavedId can answer before any
 * user data is set.
 */
package remoteconfig;

import app.util.AppUtils;

import android.text.TextUtils;

import com.appsflyer.AppStateHolder;
import com.appsflyer.GsonHolder;

import app.api.model.DetailResponse;

import strings.StringDecoder;

public class UserInfoManager {
    private static UserInfoManager INSTANCE = new UserInfoManager();
    private DetailResponse.DetailData userInfo;
    private DetailResponse.FileInfo sessionInfo = null;

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Once user info is set, its in-memory iconUrl is returned even if null; before that, the
     * stored string is used.
     */
    public String getSavedId() {
        return this.userInfo != null
                ? this.userInfo.iconUrl
                : AppUtils.getString(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public DetailResponse.DetailData getUserInfo() {
        return this.userInfo;
    }

    public String getUserInfoJson() {
        return this.userInfo != null && this.userInfo.extras != null
                ? GsonHolder.getGson().toJson(this.userInfo.extras)
                : StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * The stored value is written only while storage is empty, so the first iconUrl stays
     * persisted and later calls replace only the in-memory data. A null info throws when storage
     * is empty.
     */
    public void setUserInfo(DetailResponse.DetailData info) {
        this.userInfo = info;
        if (TextUtils.isEmpty(AppUtils.getString(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), ""))) {
            AppUtils.putString(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), info.iconUrl);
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
