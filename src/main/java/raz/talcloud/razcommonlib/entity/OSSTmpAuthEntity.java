package raz.talcloud.razcommonlib.entity;

import com.alibaba.fastjson.h.b_2;
import com.google.gson.q.c_2;

public class OSSTmpAuthEntity {
    public int outtime;
    /**
     * The capitalized key string appears twice, once in each annotation; change both together.
     */
    @c_2("AccessKeyId")
    @b_2(alternateNames = "AccessKeyId")
    public String accessKeyId;
    @c_2("AccessKeySecret")
    @b_2(alternateNames = "AccessKeySecret")
    public String accessKeySecret;
    @c_2("SecurityToken")
    @b_2(alternateNames = "SecurityToken")
    public String securityToken;
}
