/*
 * Displays a book's stress words as a list. start puts the book and its commendation into the
 * intent. initViews reads them, sets the title, installs the adapter and, when a book is present,
 * asks the presenter for stress data. That data returns through showBookStress, which replaces the
 * adapter's items.
 */
package com.syrorio.razT.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.syrorio.classroom.ui.adapter.StressMultiTypeAdapter
import com.syrorio.razT.R
import com.syrorio.razT.presenter.CommendBookPresenter
import com.syrorio.razT.ui.bean.QuadCodes
import com.syrorio.razT.view.BookStressView
import raz.syrorio.razcommonlib.entity.BookDetailEntity
import raz.syrorio.razcommonlib.entity.CommendBookStressEntity
import raz.syrorio.razcommonlib.entity.CommendedEntity
import javax.inject.Inject

class CommendBookPronounceActivity : BaseLoadingActivity(), BookStressView {
    private var bookDetail: BookDetailEntity? = null
    private var commendedEntity: CommendedEntity? = null
    // layout resource
    override fun getLayoutId(): Int = 2131492907

    companion object {
        @JvmStatic
        fun start(context: Context, bookDetail: BookDetailEntity?, commendedEntity: CommendedEntity?) {
            val intent = Intent(context, CommendBookPronounceActivity::class.java)
            intent.putExtra("book_detail", bookDetail)
            intent.putExtra("commendedEntity", commendedEntity)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var presenter: CommendBookPresenter
    private var adapter: StressMultiTypeAdapter? = null

    /**
     * Builds the rows in a fixed order: book stress, then pronounce stress, then a title row with
     * null data and one row per student entry, added only if the student list is non-empty. For
     * example, two students give five rows; a null or empty list gives two.
     */
    override fun showBookStress(stressWords: CommendBookStressEntity) {
        val multiTypeList = ArrayList<QuadCodes>()
        multiTypeList.add(QuadCodes(QuadCodes.TYPE_BOOK_STRESS, stressWords.book_stress))
        multiTypeList.add(QuadCodes(QuadCodes.TYPE_PRONOUNCE_STRESS, stressWords.pronounce_stress))
        val stressList = stressWords.student_stress_list
        if (stressList?.isNotEmpty() == true) {
            multiTypeList.add(QuadCodes(QuadCodes.TYPE_STUDENT_TITLE, null))
            for (stressWord in stressList) {
                multiTypeList.add(QuadCodes(QuadCodes.TYPE_STUDENT_STRESS, stressWord))
            }
        }
        adapter?.replaceItems(multiTypeList)
    }

    override fun onPause() {
        super.onPause()
        // Detaches only when the activity is really finishing, so a pause that merely hides the
        // page keeps the view attached.
        if (isFinishing) {
            presenter.detachView()
        }
    }

    override fun initInjector() {
        appComponent.inject(this)
    }

    override fun initViews() {
        presenter.attachView(this)
        bookDetail = intent.getParcelableExtra("book_detail")
        commendedEntity = intent.getParcelableExtra("commendedEntity")
        tvTitleTitle?.setText(bookDetail?.book_name)

        val rvWordContainer = findViewById<RecyclerView>(R.id.rvWordContainer)
        rvWordContainer.layoutManager = LinearLayoutManager(this)
        // The adapter has to exist before loadCommendBook below, because showBookStress fills it
        // through a safe call and would drop the rows if it were still null.
        adapter = StressMultiTypeAdapter(this, null)
        rvWordContainer.adapter = adapter
        // Without a book nothing is requested and the list stays empty. Null commendation fields
        // are passed on as null.
        bookDetail?.let {
            presenter.loadCommendBook(bookDetail!!.bid, commendedEntity?.pub_id, commendedEntity?.group_id,
                    commendedEntity?.class_code)
        }
    }
}
