/*
 * Home screen contract: banners with their own loading state, raw home data as a fastjson
 * JSONObject, classes, role exchange, dialogs, snow bean info, the teacher, awards and refresh
 * control. It extends only MessageView, so home-specific empty, loading and retry calls take the
 * place of BaseView's.
 */
package com.syrorio.razT.view;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.AwardEntity;
import raz.syrorio.razcommonlib.entity.BannerEntity;
import raz.syrorio.razcommonlib.entity.ExchangeRole;
import raz.syrorio.razcommonlib.entity.HomeDialogEntity;
import raz.syrorio.razcommonlib.entity.HomepageSnowbeanEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;

public interface HomeView extends MessageView {

    void showBanners(List<BannerEntity> bannerEntityList);

    void showBannerLoading();

    void hideBannerLoading();

    void showHomeData(JSONObject jsonObject);

    void showKlasses(List<KlassEntity> list);

    void showExchangeRole(ExchangeRole info);

    void showHomeDialog(HomeDialogEntity result);

    void showHomeSnowBean(HomepageSnowbeanEntity info);

    void showTeacher(TeacherEntity entity);

    void setRefreshing(boolean state);

    void showAwards(List<AwardEntity> entities);

    void showHomeEmpty();

    void hideHomeLoading();

    void showHomeRetry();

    void showHomeMessage(String msg);
}
