// Stand-in for Umeng share's SHARE_MEDIA: the platforms a share can go to, with the app package that receives it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_CIRCLE("com.tencent.mm", "朋友圈"),
    QQ("com.tencent.mobileqq", "QQ"),
    QZONE("com.tencent.mobileqq", "QQ空间"),
    SINA("com.sina.weibo", "新浪微博"),
    /**
     * Any app that takes a share, chosen by the system.
     */
    MORE(null, "更多");

    private final String packageName;
    private final String displayName;

    SHARE_MEDIA(String packageName, String displayName) {
        this.packageName = packageName;
        this.displayName = displayName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return displayName;
    }
}
