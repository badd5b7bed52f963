/*
 * Holds a fixed set of string fields for infoc reporting in one ContentValues map, each read and
 * written through its own getter and setter under a fixed key. setPublicDataValues copies those
 * known keys out of another ContentValues by wrapping it in a temporary bean and reading it back
 * through the getters. toInfocString flattens whatever the map holds into one key=value string
 * joined with &. Getters never return null: a missing key and a stored null both come back as an
 * empty string.
 */
package com.alterel.hpcommonlib.infoc;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * infoc数据上报专用的数据类
 */

public class KInfocPublicDataBean {

    /**
     * Single backing store for every field. Setters write straight into it and getters read from
     * it, so the key string in each getter/setter pair must stay identical.
     */
    private ContentValues mValues = new ContentValues();

    /**
     * ContentValues.getAsString yields null both when the key is absent and when it was put with a
     * null value, so either case returns def_val.
     */
    private String getValueAsString(String key, String def_val) {
        String val = mValues.getAsString(key);
        return val != null ? val : def_val;
    }

    /**
     * Every public getter goes through this overload, which is why unset fields read as "" rather
     * than null.
     */
    private String getValueAsString(String key) {
        return getValueAsString(key, "");
    }

    public KInfocPublicDataBean() { }

    /**
     * Keeps the caller's ContentValues reference itself, so setters on this bean change the
     * caller's map and the reverse. The argument must not be null, or later getters and setters
     * throw NullPointerException.
     */
    public KInfocPublicDataBean(ContentValues values) {
        this.mValues = values;
    }

    /**
     * Returns the live map, not a copy, so edits to it show up in the getters and in
     * toInfocString.
     */
    public ContentValues getPublicDataValues() {
        return mValues;
    }

    /**
     * A null argument leaves this bean untouched. Only keys that have a setter below are copied,
     * and since the getters turn missing entries into "", every one of those keys is present here
     * afterwards. For example, a source holding only uuid=abc gives uuid=abc with ver, mcc and the
     * rest set to "". Other keys in the source are ignored, and extra keys already in this bean
     * are kept.
     */
    public void setPublicDataValues(ContentValues oValues) {
        if (oValues == null) {
            return;
        }
        // Wrapping the source lets the existing getters supply the empty-string default for each
        // key, so no separate null checks are needed.
        KInfocPublicDataBean oPublicBean = new KInfocPublicDataBean(oValues);
        setUUID(oPublicBean.getUUID());
        setVer(oPublicBean.getVer());
        setMCC(oPublicBean.getMCC());
        setMNC(oPublicBean.getMNC());
        setCl(oPublicBean.getCl());
        setCn(oPublicBean.getCn());
        setProductId(oPublicBean.getProductId());
        setXaid(oPublicBean.getXaid());
        setRoot2(oPublicBean.getRoot2());
        setCapi(oPublicBean.getCapi());
        setBrand2(oPublicBean.getBrand2());
        setModel2(oPublicBean.getModel2());
        setSerial2(oPublicBean.getSerial2());
        setCn2(oPublicBean.getCn2());
        setRom(oPublicBean.getRom());
        setRomVer(oPublicBean.getRomVer());
        setHostVer(oPublicBean.getHostVer());
        setPluginVers(oPublicBean.getPluginVers());
        setBuiltChannelId(oPublicBean.getBuiltChannelId());
        setUtc(oPublicBean.getUtc());
        setIID(oPublicBean.getIID());
        setAccountId(oPublicBean.getAccountId());
    }

    /**
     * Joins every stored entry as key=value with & between pairs: uuid=abc and ver=1 give
     * "uuid=abc&ver=1", though the pair order follows the map's iteration and is not fixed. Values
     * are concatenated with no encoding, so a stored null prints as "null" and an & or = inside a
     * value is written as is. An empty map gives "".
     */
    public String toInfocString() {
        if (mValues.valueSet() == null) {
            return "";
        }
        ArrayList<String> oBeanStringList = new ArrayList<String>();

        for (Map.Entry<String, Object> entry : mValues.valueSet()) {
            String pair = entry.getKey() + "=" + entry.getValue();
            oBeanStringList.add(pair);
        }
        String ret = TextUtils.join("&", oBeanStringList);
        return ret;
    }

    // ------------------------------------------------------------

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setUUID(String value) {
        // As with every setter here, putting null stores the key with a null value: getUUID then
        // returns "", while toInfocString writes uuid=null.
        mValues.put("uuid", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getUUID() {
        return getValueAsString("uuid");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setVer(String value) {
        mValues.put("ver", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getVer() {
        return getValueAsString("ver");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setMCC(String value) {
        mValues.put("mcc", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getMCC() {
        return getValueAsString("mcc");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setMNC(String value) {
        mValues.put("mnc", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getMNC() {
        return getValueAsString("mnc");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setCl(String value) {
        mValues.put("cl", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getCl() {
        return getValueAsString("cl");
    }

    /**
     * setCn
     * @param value The data for column cn.
     */
    public void setCn(String value) {
        mValues.put("cn", value);
    }
    /**
     * getCn
     */
    public String getCn() {
        return getValueAsString("cn");
    }

    /**
     * setProductId
     * @param value The data for column prodid
     */
    public void setProductId(String value) {
        // The stored key is prodid, not the method name, and toInfocString emits it as prodid=...
        mValues.put("prodid", value);
    }
    /**
     * getProductId
     */
    public String getProductId() {
        return getValueAsString("prodid");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setXaid(String value) {
        mValues.put("xaid", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getXaid() {
        return getValueAsString("xaid");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setRoot2(String value) {
        mValues.put("root2", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getRoot2() {
        return getValueAsString("root2");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setCapi(String value) {
        mValues.put("capi", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getCapi() {
        return getValueAsString("capi");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setBrand2(String value) {
        mValues.put("brand2", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getBrand2() {
        return getValueAsString("brand2");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setModel2(String value) {
        mValues.put("model2", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getModel2() {
        return getValueAsString("model2");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setSerial2(String value) {
        mValues.put("serial2", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getSerial2() {
        return getValueAsString("serial2");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setCn2(String value) {
        mValues.put("cn2", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getCn2() {
        return getValueAsString("cn2");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setRom(String value) {
        mValues.put("rom", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getRom() {
        return getValueAsString("rom");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setRomVer(String value) {
        // Keys with underscores, such as rom_ver, go into the report string exactly as spelled
        // here.
        mValues.put("rom_ver", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getRomVer() {
        return getValueAsString("rom_ver");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setHostVer(String value) {
        mValues.put("host_ver", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getHostVer() {
        return getValueAsString("host_ver");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setPluginVers(String value) {
        mValues.put("plugin_vers", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getPluginVers() {
        return getValueAsString("plugin_vers");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setBuiltChannelId(String value) {
        // The key is spelled built_chnelid, and the getter reads the same spelling. Renaming one
        // without the other would make getBuiltChannelId always return "".
        mValues.put("built_chnelid", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getBuiltChannelId() {
        return getValueAsString("built_chnelid");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setUtc(String value) {
        // Stored as an opaque string; nothing here formats or checks it.
        mValues.put("utc", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getUtc() {
        return getValueAsString("utc");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setIID(String value) {
        mValues.put("iid", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getIID() {
        return getValueAsString("iid");
    }

    /**
     * Set the value.
     *
     * @param value The data for the column.
     */
    public void setAccountId(String value) {
        mValues.put("accountid", value);
    }
    /**
     * Gets the value as a String.
     */
    public String getAccountId() {
        return getValueAsString("accountid");
    }
} // end class KInfocPublicDataBean
