/*
 * Builds a request body of device details plus the caller's app id, key, user id and a pkgs
 * string. It has the same device fields as SdkInitRequest, but it takes pkgs in place of reward
 * and unit.
 */
package com.zenreren.articlesdk.net.request;

import androidx.annotation.Keep;

import com.zenreren.articlesdk.net.request.base.SdkBaseRequest;
import com.zenreren.articlesdk.utils.DeviceInfo;

import java.io.Serializable;

public class SdkPkgRequest extends SdkBaseRequest implements Serializable {
    @Keep
    public String os = "Android";
    @Keep
    public String osversion = "" + DeviceInfo.getOsVersion();
    @Keep
    public String mobileboard;
    @Keep
    public String mobilemodel;

    @Keep
    public String appid;
    @Keep
    public String appkey;
    @Keep
    public String userid;
    @Keep
    public String pkgs;

    /**
     * pkgs is stored exactly as given; no format is enforced here.
     */
    public SdkPkgRequest(String appid, String appkey, String userid, String pkgs) {
        this.mobileboard = DeviceInfo.getBoard();
        this.mobilemodel = DeviceInfo.getModel();
        this.appid = appid;
        this.appkey = appkey;
        this.userid = userid;
        this.pkgs = pkgs;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getPkgs() {
        return pkgs;
    }

    public String getUserid() {
        return userid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setPkgs(String pkgs) {
        this.pkgs = pkgs;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
