/*
 * Carries a temporary credential set; the annotations let both Gson and fastjson fill the
 * camelCase fields from the capitalised keys AccessKeyId, AccessKeySecret and SecurityToken.
 */
package raz.talcloud.razcommonlib.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class OSSTmpAuthEntity {
    public int outtime;
    @SerializedName("AccessKeyId")
    @JSONField(alternateNames = "AccessKeyId")
    public String accessKeyId;
    @SerializedName("AccessKeySecret")
    @JSONField(alternateNames = "AccessKeySecret")
    public String accessKeySecret;
    @SerializedName("SecurityToken")
    @JSONField(alternateNames = "SecurityToken")
    public String securityToken;
}
