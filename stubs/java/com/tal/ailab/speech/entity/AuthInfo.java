// Stand-in for the TAL AI Lab speech SDK's AuthInfo: the app id and secret an evaluation engine is created with.
package com.tal.ailab.speech.entity;

public class AuthInfo {
    private final String appId;
    private final String secret;

    public AuthInfo(String appId, String secret) {
        this.appId = appId;
        this.secret = secret;
    }
}
