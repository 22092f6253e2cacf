/*
 * Shows a student's medal totals and the list of their medals, all taken from a StuMedalInfoEntity
 * passed in the launching intent. start stores the title and the entity under the "title" and
 * "stuMedalInfo" extra keys that initViews reads back, so both places must use the same keys.
 */
package com.syrorio.razT.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.syrorio.razT.R
import com.syrorio.classroom.ui.adapter.MedalAdapter
import com.syrorio.app.util.ScreenUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.activity_student_obtained_medal.*
import raz.syrorio.razcommonlib.entity.StuMedalInfoEntity

class StuObtainedMedalActivity : BaseActivity() {

    private lateinit var adapter: MedalAdapter

    override fun initInjector() {
        appComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_student_obtained_medal
    }

    override fun initViews() {
        val title = intent.getStringExtra("title")
        val stuMedal = intent.getParcelableExtra<StuMedalInfoEntity>("stuMedalInfo")
        tvTitleTitle?.text = title
        // The total, gold, silver and bronze counts are shown as text taken from the parcelled
        // entity, and its medal list is handed to MedalAdapter below.
        tvMedalCount.text = stuMedal?.medalTotal.toString()
        tvGoldMedalCount.text = stuMedal?.medalGold.toString()
        tvSilverMedalCount.text = stuMedal?.medalSilver.toString()
        tvBronzeMedalCount.text = stuMedal?.medalCopper.toString()
        rvMedalContainer.layoutManager = LinearLayoutManager(this)
        // Separates rows with horizontal dividers that have a 15dp left margin and no right
        // margin.
        rvMedalContainer.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
                .color(0xFFEEEEEE.toInt())
                .margin(ScreenUtil.dp2px(15f), 0)
                .build())
        adapter = MedalAdapter(this, stuMedal?.medalList)
        rvMedalContainer.adapter = adapter
    }

    companion object {
        /**
         * Lets Java callers call start directly on the class.
         */
        @JvmStatic
        fun start(context: Context, title: String?, stuMedal: StuMedalInfoEntity?) {
            val intent = Intent(context, StuObtainedMedalActivity::class.java)
            intent.putExtra("title", title).putExtra("stuMedalInfo", stuMedal)
            context.startActivity(intent)
        }
    }

}
