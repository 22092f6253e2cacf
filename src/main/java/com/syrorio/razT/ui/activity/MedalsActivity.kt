/*
 * Shows the current teacher's medal page. `initViews` attaches the view to the presenter and asks
 * it to load medals. The presenter answers through `showMedalsActivity`, which builds the
 * three-column grid of earned medals and calls `bindHeader` to fill the profile, yearly and
 * monthly figures, the strip of medals waiting to be claimed and the share button. Tapping a
 * waiting medal calls `presenter.submitScore`, and the presenter then calls `showMedalPage`.
 * Sharing first asks for storage permissions through Dexter, then opens the Umeng share panel.
 * `onActivityResult` and `onDestroy` pass events to `UMShareAPI`.
 */
package com.syrorio.razT.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.syrorio.app.util.ImageLoader2
import com.syrorio.app.util.LogUtil
import com.syrorio.razT.util.toast.PermissionToast
import com.syrorio.app.util.SessionCache
import com.syrorio.app.util.SoundPlayer2
import com.syrorio.classroom.ui.adapter.BaseItemAdapter
import com.syrorio.classroom.ui.adapter.MedalAdapter2
import com.syrorio.classroom.ui.adapter.MedalAdapter3
import com.syrorio.razT.R
import com.syrorio.razT.customview.StateLayoutHelper
import com.syrorio.razT.customview.dialog.DialogHelper
import com.syrorio.razT.customview.LRecyclerViewAdapter
import com.syrorio.razT.di.module.AppModule
import com.syrorio.razT.presenter.MedalsPresenter
import com.syrorio.razT.view.MedalsActivityView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import javax.inject.Inject
import raz.syrorio.razcommonlib.entity.MedalEntity
import raz.syrorio.razcommonlib.entity.MedalsActivityPageEntity

/**
 * 功能：我的成就
 *
 */

class MedalsActivity : BaseTitleRecycleActivity(), MedalsActivityView {
    /**
     * Inflated from the ViewStub at most once, on the first bind with no earned medals, and reused
     * on later loads. A view passed to `setEmptyView` beforehand means the stub is never inflated.
     */
    private var emptyView: View? = null
    @Inject
    lateinit var presenter: MedalsPresenter
    /**
     * Assigned at the start of `showMedalsActivity`, before `bindHeader` wires the share button,
     * so `shareMedals` finds it initialized.
     */
    lateinit var medalsActivityPageEntity: MedalsActivityPageEntity
    lateinit var medalsAdapter: MedalAdapter2
    /**
     * Created only when the page has medals waiting to be claimed, so `showMedalPage` depends on
     * that branch of `bindHeader` having run.
     */
    lateinit var pickAdapter: MedalAdapter3
    /**
     * The position indexes `pickAdapter`, matching the position passed to `submitScore`. The first
     * dialog button reloads the whole page, which rebuilds both lists. The second button does
     * nothing. The sound starts right after the dialog is shown.
     */
    override fun showMedalPage(position: Int) {
        DialogHelper.showMedalDialog(context, pickAdapter.getItem(position), object : DialogHelper.ChoiceCallback {
            override fun onFirstButton() {
                presenter.loadMedals()
            }

            override fun onSecondButton() {

            }
        })
        //提示音效
        SoundPlayer2.getInstance().loadAndPlay(R.raw.toast_congratulation)
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MedalsActivity::class.java)
            (context as Activity).startActivity(intent)
        }
    }
    private var shareAction: ShareAction? = null
    /**
     * Set to true when a share starts and cleared again in `onResume`.
     */
    private var isSharing = false

    /**
     * 友盟分享列表项点击事件的接口回调对象
     */
    private val shareListener = object : UMShareListener {//友盟分享的回调
        override fun onStart(platform: SHARE_MEDIA) {
            isSharing = true
        }

        override fun onResult(platform: SHARE_MEDIA) {
            showToast("分享成功")
        }

        override fun onError(platform: SHARE_MEDIA, throwable: Throwable) {
            showToast("分享失败")
            LogUtil.logInfo("---------onError---" + throwable.message)
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            showToast("取消分享")
        }
    }

    /**
     * The thumbnail, title and subtitle all come from the last loaded page entity, so a share
     * reflects the page as it was last bound.
     */
    private fun shareMedals() {
        val image = com.umeng.socialize.media.UMImage(context, R.mipmap.ic_share_logo)
        // The share link is the API host plus the path sent in medal_wall_share_url.
        val website = AppModule.host("https://app.example") + medalsActivityPageEntity.medal_wall_share_url
        val web = UMWeb(website)
        web.setThumb(image)//网页缩略图
        web.setTitle(medalsActivityPageEntity.medal_wall_share_title)//分享的标题
        web.setDescription(medalsActivityPageEntity.medal_wall_share_subtitle)//分享内容描述
        // Both storage permissions must be granted. If either is refused, the share panel is not
        // built and only the toast appears.
        Dexter.withActivity(this)
                .withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : BaseMultiplePermissionsListener() {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                        if (report!!.areAllPermissionsGranted()) {
                            shareAction = ShareAction(this@MedalsActivity)
                            shareAction?.withMedia(web)
                            // Only these four platforms appear in the panel, and every result is
                            // reported through `shareListener`.
                            shareAction?.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)//设置显示哪几个平台的分享列表项
                            shareAction?.setCallback(shareListener)//设置分享列表项点击的回调监听器
                            shareAction?.share()
                            shareAction?.open()
                        } else {
                            PermissionToast.show(context, "您拒绝给予权限，分享将无法正常使用")
                        }
                    }
                }).check()

    }

    /**
     * Umeng gets the result of the external share app through this forwarding, which is what lets
     * `shareListener` fire.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Releases Umeng's hold on this activity before the base class tears it down.
        UMShareAPI.get(this).release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (isSharing) {
            isSharing = false
        }
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
    }

    override fun initInjector() {
        appComponent.inject(this)
    }

    /**
     * The presenter is attached before `loadMedals` so its callbacks reach this view. The error
     * and empty states both retry with the same load.
     */
    override fun initViews() {
        setStatusBarFlags(true, false)
        presenter.attachView(this)
        //页面加载状态指示器
        stateView = StateLayoutHelper(context, findViewById<LinearLayout>(R.id.llMedalsContent),lRecyclerView)
        stateView.setErrorClickListener(View.OnClickListener {
            presenter.loadMedals()
        })
        stateView.setEmptyClickListener(View.OnClickListener {
            presenter.loadMedals()
        })

        presenter.loadMedals()

        // The column count of 3 matches the padding rule in `showMedalsActivity`, which fills the
        // last row.
        lRecyclerView?.layoutManager = GridLayoutManager(context, 3)
        lRecyclerView?.setPullRefreshEnabled(false)
        lRecyclerView?.isNestedScrollingEnabled = false//禁用滚动的RecyclerView


    }

    /**
     * The header is refilled on every load. A null `pageEntity` gives text such as "null" through
     * the string concatenations, but the `!!` on `un_receive_list` below ends the method with an
     * exception.
     */
    private fun bindHeader(pageEntity: MedalsActivityPageEntity?) {

        val teacherEntity = SessionCache.getCurrentTeacher()

        //用户头像
        ImageLoader2.loadWithPlaceholder(context, teacherEntity?.portrait, findViewById<ImageView>(R.id.imgPortrait), R.mipmap.ic_universal_im_default_user)

        //用户姓名
        val tvUserName = findViewById<TextView>(R.id.tvUserName)
        tvUserName.text = teacherEntity.name

        //总成长值
        val tvGrowthValue = findViewById<TextView>(R.id.tvGrowthValue)
        tvGrowthValue.text = "总成长值：" + pageEntity?.total_score

        //勋章数量
        val tvMedalNum = findViewById<TextView>(R.id.tvMedalNum)
        tvMedalNum.text = "" + pageEntity?.total_medal

        //年成长值
        val tvYearGrowthValue = findViewById<TextView>(R.id.tvYearGrowthValue)
        tvYearGrowthValue.text = "" + pageEntity?.year_medal?.year_score

        //年新成长需要
        val tvYearNewGrowthNeed = findViewById<TextView>(R.id.tvYearNewGrowthNeed)
        // `hint_message` is rendered as HTML, so markup sent in it shows as styling rather than as
        // raw tags.
        tvYearNewGrowthNeed.text = Html.fromHtml(pageEntity?.year_medal?.hint_message)

        //年勋章
        ImageLoader2.load(context, pageEntity?.year_medal?.medal_url, findViewById<ImageView>(R.id.imgYearMedal))

        //月成长值
        val tvMonthGrowthValue = findViewById<TextView>(R.id.tvMonthGrowthValue)
        tvMonthGrowthValue.text = "" + pageEntity?.month_medal?.month_score

        //月新成长需要
        val tvMonthNewGrowthNeed = findViewById<TextView>(R.id.tvMonthNewGrowthNeed)
        tvMonthNewGrowthNeed.text = Html.fromHtml(pageEntity?.month_medal?.hint_message)

        //月勋章
        ImageLoader2.load(context, pageEntity?.month_medal?.medal_url, findViewById<ImageView>(R.id.imgMouthMedal))

        //等待摘取勋章
        if (pageEntity?.un_receive_list?.size!! > 0) {

            //初始化勋章摘取列表
            val rvMedalPicking = findViewById<RecyclerView>(R.id.rvMedalPicking)
            rvMedalPicking.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A fresh adapter and listener are made on each bind, so a reload after claiming a
            // medal replaces the old list completely.
            pickAdapter = MedalAdapter3(context, ArrayList<MedalEntity>())
            pickAdapter.replaceItems(pageEntity?.un_receive_list)
            rvMedalPicking.adapter = pickAdapter

            pickAdapter.setOnItemClickListener(object : MedalAdapter3.MedalClickListener {
                override fun onMedalClick(position: Int) {
                    // The position indexes `un_receive_list` directly, which holds the same order
                    // as the adapter's copy. The claimed medal's id and its position go to the
                    // presenter together.
                    val userMedalId = pageEntity?.un_receive_list?.get(position)?.userMedalId
                    presenter.submitScore(userMedalId, position)
                }

            })

            val llWaitingPick = findViewById<LinearLayout>(R.id.llWaitingPick)
            llWaitingPick.visibility = View.VISIBLE
        } else {
            val llWaitingPick = findViewById<LinearLayout>(R.id.llWaitingPick)
            llWaitingPick.visibility = View.GONE
        }

        // No earned medals shows the empty view over the grid area. Otherwise an already inflated
        // empty view is hidden.
        if (pageEntity.receive_list!!.size == 0) {

            if (emptyView == null) {
                val stub = findViewById<ViewStub>(R.id.viewStubEmptyView)
                emptyView = stub.inflate()
            }
            emptyView?.visibility = View.VISIBLE

        } else {

            emptyView?.visibility = View.GONE
        }


        findViewById<TextView>(R.id.tvMedalShare).setOnClickListener {
            shareMedals()
        }
    }


    /**
     * Each load builds a new adapter and wrapper instead of updating the old ones, then binds the
     * header before the grid is filled.
     */
    override fun showMedalsActivity(pageEntity: MedalsActivityPageEntity?) {

        this.medalsActivityPageEntity = pageEntity!!

        medalsAdapter = MedalAdapter2(context, ArrayList<MedalEntity>())
        wrapperAdapter = LRecyclerViewAdapter(medalsAdapter)
        lRecyclerView?.adapter = wrapperAdapter

        bindHeader(pageEntity)


        //已获取勋章

        if (pageEntity.receive_list!!.size > 0) {

            //补齐空位
            if (pageEntity.receive_list?.size!! % 3 == 1) {
                val blankMedal = MedalEntity()
                pageEntity.receive_list?.add(blankMedal)
                pageEntity.receive_list?.add(blankMedal)
            } else if (pageEntity.receive_list?.size!! % 3 == 2) {

                val blankMedal = MedalEntity()
                pageEntity.receive_list?.add(blankMedal)
            }
            medalsAdapter.replaceItems(pageEntity.receive_list)
        }


        medalsAdapter.setOnItemClickListener(object : BaseItemAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The click position is one higher than the index in `medalsAdapter`, so it is
                // shifted down before the range check.
                val pos = position - 1
                if (pos in 0..(medalsAdapter.itemCount - 1)) {
                    // Blank padding entries have no `medalName`, so only real medals open the
                    // detail screen.
                    if (medalsAdapter.getItem(pos) != null && !TextUtils.isEmpty(medalsAdapter.getItem(pos).medalName)) {
                        MedalInfoActivity.start(context, medalsAdapter.getItem(pos))
                    }

                }

            }

        })

        // All earned medals arrive in one response, so no further page is requested.
        lRecyclerView?.setLoadMoreEnabled(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medals
    }

}
