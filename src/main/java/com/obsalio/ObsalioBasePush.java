/*
 * Gson model of a push payload whose fields are filled from short JSON keys named by
 * @SerializedName, such as pid for the push id and sts for the send date. Apart from one setter
 * for the custom JSON, it is read-only once parsed.
 */
package com.obsalio;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObsalioBasePush
{

    /**
     * The plural "cta" list of integers is a separate key from the single "cat" string below; the
     * two are not derived from each other.
     */
    @SerializedName("cta")
    @Expose
    private List<Integer> categories;

    @SerializedName("cat")
    @Expose
    private String category;

    @SerializedName("prms")
    @Expose
    private JsonObject customJson;

    @SerializedName("xid")
    @Expose
    private String externalId;

    @SerializedName("pid")
    @Expose
    private String pushId;

    @SerializedName("piid")
    @Expose
    private String pushInstanceId;

    /**
     * Boxed so that an absent key stays null instead of reading as zero.
     */
    @SerializedName("sts")
    @Expose
    private Long sendDate;

    @SerializedName("ets")
    @Expose
    private Long popupExpirationTime;

    /**
     * A primitive, so a missing "is" key reads as false.
     */
    @SerializedName("is")
    @Expose
    private boolean instantShow;

    public List<Integer> getCategories()
    {
        return categories;
    }

    public String getCategory()
    {
        return category;
    }

    public JsonObject getCustomJson()
    {
        return customJson;
    }

    public String getExternalId()
    {
        return externalId;
    }

    @Nullable
    public Long getPopupExpirationTime()
    {
        return popupExpirationTime;
    }

    public String getPushId()
    {
        return pushId;
    }

    public String getPushInstanceId()
    {
        return pushInstanceId;
    }

    public Long getSendDate()
    {
        return sendDate;
    }

    public boolean isInstantShow()
    {
        return instantShow;
    }

    /**
     * The only mutator, which lets the free-form "prms" object be replaced after parsing.
     */
    public void setCustomJson(JsonObject customJson)
    {
        this.customJson = customJson;
    }
}
