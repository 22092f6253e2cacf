/*
 * Shows an image supplied by the presenter and lets the user share it to a platform picked in the
 * share view. start passes the source page and a value through the intent. initViews reads them
 * and, for the medal page, asks the presenter to load the result, which comes back through
 * showLoginError and sets imageUrl. A share click checks storage permissions before sharing. The
 * listener's onStart sets a flag that makes onResume show progress once on return.
 */
package com.syrorio.razT.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.syrorio.app.util.ImageLoader2
import com.syrorio.razT.util.toast.PermissionToast
import com.syrorio.razT.R
import com.syrorio.razT.customview.QQAndWechatShareView
import com.syrorio.razT.customview.QQAndWechatShareView.ViewClickListener
import com.syrorio.razT.presenter.ResultPresenter
import com.syrorio.razT.view.LoginErrorView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import javax.inject.Inject

class BaseImgShareActivity : BaseLoadingActivity(), LoginErrorView, ViewClickListener {
    /**
     * Pairs with the enter transition set in start; Android applies overridePendingTransition only
     * when it is called right after finish or startActivity.
     */
    override fun finish() {
        super.finish()
        // exit animation resource
        overridePendingTransition(0, 2130771998)
    }

    /**
     * Presenter callback: it stores the URL so that a later share click sends the same image that
     * is on screen, then loads it into the imgShare view.
     */
    override fun showLoginError(imageUrl: String?) {
        this.imageUrl = imageUrl;
        ImageLoader2.loadImage(context, imageUrl, findViewById<ImageView>(R.id.imgShare))
    }

    /**
     * Set by the share listener's onStart and cleared by onResume, so progress is shown at most
     * once for each started share.
     */
    private var shouldResumeShare = false
    private var shareAction: ShareAction? = null
    //图片路径
    private var imageUrl: String? = null

    companion object {
        private val otherPage = "OTHER"
        val medalPage = "MedalInfoActivity"
        /**
         * The context must be an Activity, since the enter transition is applied on it; any other
         * context makes the cast throw ClassCastException.
         */
        fun start(context: Context, from: String, networkValue: String?) {
            val intent = Intent(context, BaseImgShareActivity::class.java)
            intent.putExtra("fromPage", from)
            intent.putExtra("networkValue", networkValue)
            val activity = context as Activity
            activity.startActivity(intent)
            // enter animation resource
            activity.overridePendingTransition(2130771996, 0)
        }
    }

    override fun getLayoutId(): Int {
        // layout resource
        return 2131492927
    }

    @Inject
    lateinit var presenter: ResultPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also handed to the share SDK after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The SDK is released before the activity is torn down by super.onDestroy.
        UMShareAPI.get(this).release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        /*分享完成后，被回调*/
        if (shouldResumeShare) {
            shouldResumeShare = false
            showProgress()

        }
    }


    override fun initInjector() {
        appComponent.inject(this)
    }

    override fun initViews() {
        presenter.attachView(this)
        // back button icon resource
        ivTitleBack?.setImageResource(2131623947)
        val originPageName = intent.getStringExtra("fromPage")
        val networkValue = intent.getStringExtra("networkValue")
        /*跳转过来的页面不一样，分享内容不一样*/
        when {
            medalPage == originPageName -> {
                setTitle("我的勋章")
                presenter.loadResult(networkValue)
            }
            otherPage == originPageName -> setTitle("OTHER")
        }
        val qqAndWechatShareView = findViewById<QQAndWechatShareView>(R.id.qqAndWechatShareView)
        qqAndWechatShareView.setViewClickListener(this)

    }

    override fun onShareClick(share_MEDIA: SHARE_MEDIA?) {
            // The !! throws on a null platform. The path is whatever showLoginError last stored,
            // or null if it has not run yet.
            shareImage(share_MEDIA!!, imageUrl)
    }

    private fun shareImage(type: SHARE_MEDIA, imagePath: String?) {
        //创建图片对象
        val umImage = UMImage(context, imagePath)
        // The same path serves as both the full image and its thumbnail.
        val thumbnail = UMImage(context, imagePath)
        umImage.setThumb(thumbnail)
        // Sharing starts only after both storage permissions are granted. A denial shows a toast
        // and builds no ShareAction.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : BaseMultiplePermissionsListener() {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                        if (report!!.areAllPermissionsGranted()) {
                            shareAction = ShareAction(this@BaseImgShareActivity)
                            shareAction?.setPlatform(type)//传入平台
                            shareAction?.withMedia(umImage)
                            shareAction?.setCallback(shareListener)//回调监听器
                            shareAction?.share()
                        } else {
                            PermissionToast.show(context, "您拒绝给予权限，分享将无法正常使用")
                        }
                    }
                }).check()
    }

    private val shareListener = object : UMShareListener {
        override fun onCancel(share_media: SHARE_MEDIA) {
           showToast("取消分享")
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
           showToast("分享失败")
        }

        override fun onResult(share_media: SHARE_MEDIA) {
            showToast("分享成功")
        }

        // Runs when sharing begins: it hides progress and sets shouldResumeShare, which onResume
        // consumes when the user comes back to this page.
        override fun onStart(share_media: SHARE_MEDIA) {
            hideProgress()
            shouldResumeShare = true
        }

    }
}
