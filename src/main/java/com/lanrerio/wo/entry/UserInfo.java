/*
 * Keeps the current user's id, name, token, phone and two flags in one shared instance, backed by
 * the private SharedPreferences file named by DATA. Each setter updates the in-memory field and
 * writes the value with apply(), which updates memory at once and saves to disk in the background.
 * The string getters return the field when it is non-empty and otherwise read the file, so values
 * survive a process restart. Both boolean getters always read the file. notifyObservers is
 * overridden so that every call reaches observers.
 */
package com.lanrerio.wo.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Observable;

/**
 * Desc: 用户信息
 */
public class UserInfo extends Observable {
    private String userId, userName, token, userphone;
    private boolean isLogin,isShowGuide;
    private static final String UID = "userid";
    private static final String USERNAME = "username";
    private static final String TOKEN = "token";
    private static final String PHONE = "phone";
    private static final String DATA = "data";
    private static final String ISLOGIN = "isLogin";
    private static final String ISSHOWGUIDE = "isshowguide";

    private UserInfo() {

    }

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance. The synchronized block runs only while the instance is still null.
     */
    private static volatile UserInfo instance;

    public static UserInfo getInstance() {
        if (instance == null) {
            synchronized (UserInfo.class) {
                if (instance == null) {
                    instance = new UserInfo();
                }
            }
        }
        return instance;
    }

    public String getUserId(Context context) {
        // Example: after setUserId(ctx, "42") the field answers directly. In a new process the
        // field is null, so the file is read and "42" comes back.
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        } else {
            SharedPreferences userData = context.getSharedPreferences(DATA, Context.MODE_PRIVATE);
            // The value read here is not copied into the field, so every call made while the field
            // is empty reads preferences again. If nothing was stored, the empty-string default is
            // returned.
            return userData.getString(UID, "");
        }
    }

    public void setUserId(Context context, String userId) {
        SharedPreferences userData = context.getSharedPreferences(DATA, Context.MODE_PRIVATE);
        this.userId = userId;
        userData.edit().putString(UID, userId).apply();
    }

    public String getUserName(Context context) {
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        } else {
            SharedPreferences userData = context.getSharedPreferences(DATA, Context.MODE_PRIVATE);
            return userData.getString(USERNAME, "");
        }
    }

    public void setUserName(Context context, String userName) {
        SharedPreferences userData = context.getSharedPreferences(DATA, Context.MODE_PRIVATE);
        this.userName = userName;
        userData.edit().putString(USERNAME, userName).apply();
    }


    public String getToken(Context context) {
        if (!TextUtils.isEmpty(token)) {
            return token;
        } else {
            SharedPreferences userData = context.getSharedPreferences(DATA, Context.MODE_PRIVATE);
            return userData.getString(TOKEN, "");
        }
    }

    public void setToken(Context context, String token) {
        SharedPreferences userData = context.getSharedPreferences(DATA, Context.MODE_PRIVATE);
        this.token = token;
        userData.edit().putString(TOKEN, token).apply();
    }

    public String getUserphone(Context context) {
        if (!TextUtils.isEmpty(userphone)) {
            return userphone;
        } else {
            SharedPreferences userData = context.getSharedPreferences(DATA, Context.MODE_PRIVATE);
            return userData.getString(PHONE, "");
        }
    }

    public void setUserphone(Context context, String userphone) {
        SharedPreferences userData = context.getSharedPreferences(DATA, Context.MODE_PRIVATE);
        this.userphone = userphone;
        userData.edit().putString(PHONE, userphone).apply();
    }
    public boolean isLogin(Context context) {
        // Only the file is consulted, and it defaults to false when the key is absent.
        return context.getSharedPreferences(DATA, Context.MODE_PRIVATE).getBoolean(ISLOGIN, false);
    }
    public void setIsLogin(Context context, boolean isLogin) {
        SharedPreferences userData = context.getSharedPreferences(DATA, Context.MODE_PRIVATE);
        this.isLogin = isLogin;
        userData.edit().putBoolean(ISLOGIN, isLogin).apply();
    }
    public boolean isShowGuide(Context context){
        // The default is true, so the guide counts as shown until setIsShowGuide stores false.
        boolean showGuide = context.getSharedPreferences(DATA, Context.MODE_PRIVATE).getBoolean(ISSHOWGUIDE, true);
        return showGuide;
    }
    public void setIsShowGuide(Context context, boolean isShowGuide) {
        // With a null context the call is ignored, and neither the field nor the file changes.
        if(context!=null) {
            SharedPreferences userData = context.getSharedPreferences(DATA, Context.MODE_PRIVATE);
            this.isShowGuide = isShowGuide;
            userData.edit().putBoolean(ISSHOWGUIDE, isShowGuide).apply();
        }
    }
    /**
     * This clears every key in the file and the cached fields.
     */
    public void cancel(Context context) {
        SharedPreferences userData = context.getSharedPreferences(DATA, Context.MODE_PRIVATE);
        // Nulling the fields makes the string getters fall through to the file, which the clear
        // below empties, so they then return empty strings.
        userId = userName = token = userphone = null;
        userData.edit().clear().apply();
    }
    @Override
    public void notifyObservers(Object data) {
        // Observable only notifies observers when its changed flag is set, so setting it here
        // makes every call notify them.
        setChanged();
        super.notifyObservers(data);
    }

}
