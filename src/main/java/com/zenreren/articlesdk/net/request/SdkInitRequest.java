/*
 * Gathers a request body that mixes device details with caller-supplied values. OS name and
 * version, board and model are filled in when the object is built. The app id, key, user id,
 * reward and unit come from the constructor and can be changed through the setters. Fields and
 * accessors carry @Keep so their names survive code shrinking, which matters when the object is
 * serialized by field name.
 */
package com.zenreren.articlesdk.net.request;

import androidx.annotation.Keep;

import com.zenreren.articlesdk.net.request.base.SdkBaseRequest;
import com.zenreren.articlesdk.utils.DeviceInfo;

import java.io.Serializable;

@Keep
public class SdkInitRequest extends SdkBaseRequest implements Serializable {

    @Keep
    public String os = "Android";
    /**
     * Concatenating with an empty string turns whatever getOsVersion returns into a String,
     * captured once at construction.
     */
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
    public String reward;
    @Keep
    public String unit;


    @Keep
    public SdkInitRequest(String appid, String appkey, String userid, String reward, String unit) {
        // Board and model are read only here; no setter exists for them, so they reflect the
        // device at construction.
        this.mobileboard = DeviceInfo.getBoard();
        this.mobilemodel = DeviceInfo.getModel();
        this.appkey = appkey;
        this.appid = appid;
        this.userid = userid;
        this.reward = reward;
        this.unit = unit;
    }

    @Keep
    public String getAppid() {
        return appid;
    }

    @Keep
    public String getAppkey() {
        return appkey;
    }

    @Keep
    public String getReward() {
        return reward;
    }

    @Keep
    public String getUnit() {
        return unit;
    }

    @Keep
    public String getUserid() {
        return userid;
    }

    @Keep
    public void setAppid(String appid) {
        this.appid = appid;
    }

    @Keep
    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    @Keep
    public void setReward(String reward) {
        this.reward = reward;
    }

    @Keep
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Keep
    public void setUserid(String userid) {
        this.userid = userid;
    }
}
