/*
 * Opens screens from a class simple name or from a banner. openActivityByName resolves names under
 * the app package's ui.activity package and, when starting fails, shows a dialog whose first
 * button fetches version info with the user token. openBanner picks by banner type and route
 * between posting a tab event, the book detail screens, a web page or the same name-based launch.
 */
package com.syrorio.app.util;

import android.content.Context;
import android.content.Intent;

import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.dialog.MessageDialog;
import com.syrorio.razT.di.module.AppModule;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.BookDetailChineseActivity;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.razT.util.event.TabEvent;
import com.syrorio.razT.util.json.JsonFileLoader;
import com.syrorio.razT.util.update.ApiRequestFactory;

import framework.rx.event.bus.EventBus;

import raz.syrorio.razcommonlib.entity.BannerEntity;
import raz.syrorio.razcommonlib.entity.ClientUpgrade;

public class Navigator {

    public static void openActivityByName(final Context context, final String activityName, AppPreferences appPreferences, Intent intent) {
        String packageName = context.getPackageName();
        // E.g. route "FooActivity" in package "a.b" becomes "a.b.ui.activity.FooActivity";
        // setClassName changes the caller's intent itself.
        String clsName = packageName + ".ui.activity." + activityName;
        try {
            // An undeclared class makes startActivity throw, which lands in the catch and shows
            // the upgrade dialog instead.
            context.startActivity(intent.setClassName(packageName, clsName));
        } catch (RuntimeException e) {
            // 找不到页面时提示升级
            MessageDialog msgConfirmDialog = DialogHelper.buildConfirmDialog(context, "提醒", "当前版本不支持此功能，请升级版本哦~",
                    "去升级", "取消", true, new DialogHelper.ChoiceCallback() {
                        @Override
                        public void onFirstButton() {
                            ApiRequestFactory.RequestBuilder builder = ApiRequestFactory.newRequest(context);
                            // The request carries the token from appPreferences, allows cached
                            // responses and retries once.
                            builder.setUrlWithToken(AppModule.host("https://reading.service.example") + "/api/student/v1/util/version-info",appPreferences.getUserToken());
                            builder.setCacheEnabled(true);
                            builder.setMaxRetries(1);
                            builder.setDataParser((content) -> {
                                ClientUpgrade clientUpgrade = JsonFileLoader.fromJson(content, ClientUpgrade.class);

                                if (clientUpgrade != null) {
                                    // hasUpdate is true only when the server version exceeds the
                                    // built-in number, e.g. 202002171 gives true and 202002170
                                    // gives false; a null parse result makes the parser return
                                    // null.
                                    clientUpgrade.data.hasUpdate = 202002170 < clientUpgrade.data.android_version;
                                    clientUpgrade.data.updateData();
                                    return clientUpgrade.data;
                                }
                                return null;
                            });

                            builder.setListener((error) -> {
                                // Errors only show their message as a toast.
                                ToastUtils.showToast(error.getMessage());
                            });

                            builder.executeDefault();

                        }

                        @Override
                        public void onSecondButton() {

                        }
                    });
            msgConfirmDialog.setPositiveColor(-14837505);
            msgConfirmDialog.show();
        }
    }

    /**
     * banner跳转
     */

    public static void openBanner(Context context, BannerEntity banner, AppPreferences appPreferences) {
        // Banner types other than 1, 2 and 3 do nothing.
        switch (banner.type) {
            case 1://跳转到系统原有的页面

                if ("MainActivity".equals(banner.route)) {//跳转到首页
                    // MainActivity is reached by posting a TabEvent for tab 1 rather than starting
                    // an Activity.
                    EventBus.getInstance().post(new TabEvent().setTab(1));
                } else {//跳转到其他新栏目
                    openActivityByName(context, banner.route, appPreferences, new Intent());
                }
                break;
            case 2:
                if ("BookDetailActivity".equals(banner.route)) {//绘本详情
                    // ext_id must be a decimal integer string, or parseInt throws here.
                    BookDetailActivity.start(context, Integer.parseInt(banner.ext_id), banner.orientation, "bookstore");
                } else if ("BookDetailChineseActivity".equals(banner.route)) {//中文绘本详情
                    BookDetailChineseActivity.start(context, Integer.parseInt(banner.ext_id), "bookstore");
                } else {
                    openActivityByName(context, banner.route,appPreferences, new Intent());
                }
                break;
            case 3:
                if ("WebActivity".equals(banner.route)) {//H5页面
                    WebActivity.builder(context, banner.h5_url).launch();
                } else {
                    // Unlike types 1 and 2, a failed launch here is only printed and no upgrade
                    // dialog is shown; the page address travels as the "url" extra.
                    try {
                        String packageName = context.getPackageName();
                        String clsName = packageName + ".ui.activity." + banner.route;
                        Intent intent = new Intent()
                                .setClassName(packageName, clsName);
                        intent.putExtra("url", banner.h5_url);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }
}
