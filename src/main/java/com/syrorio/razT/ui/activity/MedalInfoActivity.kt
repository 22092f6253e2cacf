/*
 * Shows one medal's details with a slowly spinning background, and gives a share link. The medal
 * arrives as a Parcelable extra, but only its userMedalId is used here: the presenter loads the
 * full entity and fills the screen through showMedal. The rotation animator is kept in a field so
 * each new showMedal call, and onDestroy, can cancel the running one.
 */
package com.syrorio.razT.ui.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import com.syrorio.razT.R
import com.syrorio.razT.presenter.MedalPresenter
import com.syrorio.razT.view.MedalView
import com.syrorio.app.util.ImageLoader2

import kotlinx.android.synthetic.main.activity_medal_info.*

import javax.inject.Inject

import raz.syrorio.razcommonlib.entity.MedalEntity

/**
 * <pre>
 *      desc   : 勋章详情页面
 * </pre>
 */
class MedalInfoActivity : BaseLoadingActivity(), MedalView {

    @Inject
    lateinit var presenter: MedalPresenter

    /**
     * Holds the endless rotation currently running on imgMedalBg, or null once destroyed.
     */
    private var medalAnimator: ObjectAnimator? = null

    companion object {
        fun start(context: Context, medalEntity: MedalEntity) {
            // The context is cast to Activity, so callers must pass an Activity or the cast
            // throws.
            val intent = Intent(context, MedalInfoActivity::class.java).putExtra("medalEntity", medalEntity)
            (context as Activity).startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medal_info
    }

    override fun initInjector() {
        appComponent.inject(this)
    }

    override fun initViews() {
        setStatusBarFlags(true, false)
        val medal = intent.getParcelableExtra<MedalEntity>("medalEntity")
        presenter.attachView(this)
        // Only the id goes to the presenter; the detailed fields shown come from its callback into
        // showMedal.
        presenter.loadMedal(medal.userMedalId)
        tvMedalShare.setOnClickListener {
            BaseImgShareActivity.start(context, BaseImgShareActivity.medalPage, medal?.userMedalId)
        }
    }

    /**设置勋章详情页面数据*/
    override fun showMedal(entity: MedalEntity?) {
        tvMedalName.text = entity?.medalName
        // entity!! throws on a null entity, so a null from the presenter fails at this line.
        tvMedalDays.text = "你在" + "${entity?.medalTime}完成教学任务${entity!!.finishDay}天"
        tvMedalGrowth.text = "累计" + entity.score +"成长值"
         ImageLoader2.loadImage(context, entity.medalUrl, imgMedal, R.mipmap.badge_pictria_ic)
        // Level 1 and level 2 each get their own label; any other value, including 0, falls
        // through to the last label.
        val levelName= if (entity.medalLevel==1){
            "铜勋章"
        }else if (entity.medalLevel==2){
            "银勋章"
        }else{
            "金勋章"
        }
        // Replaces the plain name set at the top of this method with the name followed by the
        // level label.
        tvMedalName.text=entity.medalName +" "+ levelName
        imgMedalBg.visibility=View.VISIBLE
        // Spins 0 to 359 degrees, because 360 would repeat the 0 frame at each loop. Each call
        // cancels the previous animator and starts a new endless 20-second one.
        medalAnimator?.cancel()
        val animator = ObjectAnimator.ofFloat(imgMedalBg, "rotation", 0f,359f)
        animator.duration=20000
        animator.repeatCount=ObjectAnimator.INFINITE
        animator.start()
        medalAnimator = animator
    }

    override fun onDestroy() {
        // Stops the infinite animation so it does not keep running against a destroyed view.
        medalAnimator?.cancel()
        medalAnimator = null
        super.onDestroy()
    }
}
