/*
 * Builds the app-wide objects for Dagger: preferences and session cache, an OkHttp client carrying
 * ApiInterceptor, Retrofit on top of that client, a download helper and an OSS client. Context and
 * SessionCache feed ApiInterceptor, the interceptor feeds OkHttpClient, and that client serves
 * both Retrofit and the OSS credential fetch, so API calls and token requests pass through the
 * same interceptor. Every server address goes through host(); when razt.api.host is set it
 * replaces each host alike, so the API base URL and the OSS endpoint both point at that one
 * server. Every binding here is @Singleton.
 */
package com.syrorio.razT.di.module;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.syrorio.razT.api.service.base.ApiCallAdapterFactory;
import com.syrorio.app.customview.dialog.MenuPopupHelper;
import com.syrorio.razT.http.ApiInterceptor;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import dagger.Module;
import dagger.Provides;

import zlc.season.rxdownload2.RxDownload;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import raz.talcloud.razcommonlib.entity.OSSTmpAuthEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {
    /**
     * The context given at construction. provideContext hands out its application context, while
     * the other providers in this class use the field as given.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    /**
     * The host to call in place of the given one: the same, unless the system property razt.api.host
     * points the app at another server (runs and tests point it at a local one).
     */
    public static String host(String codeHost) {
        // With the property unset the argument comes back unchanged; with it set, the argument is
        // ignored entirely.
        return System.getProperty("razt.api.host", codeHost);
    }

    @Provides
    @Singleton
    public MenuPopupHelper provideCustomViewHelper() {
        return new MenuPopupHelper();
    }

    @Provides
    @Singleton
    public RxDownload provideImageLoader() {
        return RxDownload.getInstance(context);
    }

    @Provides
    @Singleton
    public AppPreferences providePreferenceHelper() {
        return new AppPreferences(context);
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context.getApplicationContext();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient client){
       // Relative paths in service interfaces resolve against this base URL; Gson converts bodies,
       // and ApiCallAdapterFactory decides which return types service methods may declare.
       return  new Retrofit.Builder()
                .client(client)
                .baseUrl(host("https://app.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public SessionCache provideConfigHelper(AppPreferences appPreferences) {
        // Takes the AppPreferences from providePreferenceHelper, so the session cache and other
        // users of the preferences share one instance.
        return new SessionCache(appPreferences, context);
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(ApiInterceptor interceptor){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only connecting is limited to 15 seconds; read and write timeouts stay at OkHttp's
        // defaults.
        builder.connectTimeout(15, TimeUnit.SECONDS);
        // As an application interceptor it sees each call once, including the token request made
        // in provideOssClient below.
        builder.addInterceptor(interceptor);
        return builder.build();
    }

    @Provides
    @Singleton
    public OSSClient provideOssClient(OkHttpClient client){

        // fetches temporary OSS credentials from the server; code 100 sends the user back to login
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(host("https://app.example") + "/api/passport/v1/user/oss-tmp-auth")
                        .build();
                try {
                    // execute() blocks the calling thread until the response arrives; the body is
                    // read as text and parsed with fastjson into ResultEntity.
                    ResultEntity result = JSON.parseObject(client.newCall(request).execute().body().string(), ResultEntity.class);
                    // Only code 0 yields credentials. Any other code ends in the null return below;
                    // an IOException is rethrown as a ClientException.
                    if(result.code == 0){
                        // The data field is turned back into text with toString() and parsed a
                        // second time into OSSTmpAuthEntity.
                        OSSTmpAuthEntity authEntity = JSON.parseObject(result.data.toString(), OSSTmpAuthEntity.class);

                        return new OSSFederationToken(authEntity.accessKeyId, authEntity.accessKeySecret, authEntity.securityToken, authEntity.outtime);

                    }else if(result.code == 100){
                        // The 104 argument is passed as given; after this call the method still
                        // falls through to return null, so the OSS request gets no credentials.
                        MainActivity.start(context, 104);
                    }
                } catch (IOException e) {
                    throw new ClientException(e);
                }
                return null;
            }
        };
        ClientConfiguration configuration = new ClientConfiguration();
        // Both values are milliseconds: 10 seconds to connect and 15 seconds for socket reads.
        configuration.setConnectionTimeout(10000);
        configuration.setSocketTimeout(15000);
        // At most five OSS requests run at once, and a failed request is retried once, so it is
        // tried at most twice.
        configuration.setMaxConcurrentRequest(5);
        configuration.setMaxErrorRetry(1);
        // With the property set this endpoint equals the API host, which is why the Host header
        // below is needed.
        String endpoint = host("https://oss-cn-beijing.aliyuncs.com");
        // the SDK sends this Host header to an IP endpoint (the local server of runs and tests)
        configuration.setIpWithHeader(Uri.parse(endpoint).getAuthority());
        return new OSSClient(context, endpoint, credentialProvider,configuration);
    }

    @Provides
    @Singleton
    public ApiInterceptor provideInterceptor(Context context, SessionCache config) {
        // The context parameter shadows the field, so the interceptor receives the Context
        // binding, the application context from provideContext, not the constructor's context.
        return new ApiInterceptor(context, config);
    }
}
