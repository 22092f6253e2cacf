/*
 * Shows a class's groups so the user can confirm a set of group ids and return the matching group
 * entities. The presenter loads the groups and calls showClassGroups, which caches them and builds
 * the adapter rows with a trailing add row. Tapping a group opens its students, and the add row
 * opens group creation while under the limit. A RESULT_OK with request code 0 reloads the groups.
 * The finish button maps selectedGroupIds onto the cached groups and returns them under
 * "selectedGroups".
 */
package com.syrorio.razT.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager

import com.syrorio.razT.R
import com.syrorio.razT.presenter.ClassGroupPresenter
import com.syrorio.razT.view.ClassGroupView
import com.syrorio.classroom.ui.adapter.ClassGroupAdapter
import com.syrorio.razT.ui.bean.TripleCodes
import kotlinx.android.synthetic.main.activity_group_choose.*

import javax.inject.Inject

import raz.syrorio.razcommonlib.entity.ClassGroupEntity

class GroupChooseActivity : BaseLoadingActivity(), ClassGroupView {

    @Inject
    lateinit var presenter: ClassGroupPresenter

    private var classCode = ""
    /**
     * Replaced by the launching intent's list, whose order sets the order of the returned groups.
     */
    var selectedGroupIds = arrayListOf<String>()
    private var groupAdapter : ClassGroupAdapter? = null
    /**
     * The last loaded groups, used only to turn selected ids back into entities.
     */
    private var groups = arrayListOf<ClassGroupEntity>()

    companion object {
        // Casts the context to BaseActivity and uses request code 0 for the result.
        fun start(
            context: Context,
            classCode: String,
            selectedGroupIds: ArrayList<String>,
            title: String
        ) {
            val intent = Intent(context, GroupChooseActivity::class.java)
            intent.putExtra("classCode", classCode)
            intent.putStringArrayListExtra("selectedGroupIds", selectedGroupIds)
            intent.putExtra("title", title)
            (context as BaseActivity).startActivityForResult(intent, 0)
        }
    }

    override fun initViews() {
        presenter.attachView(this)

        classCode = intent.getStringExtra("classCode")
        selectedGroupIds = intent.getStringArrayListExtra("selectedGroupIds")
        tvTitleTitle?.text = intent.getStringExtra("title")

        rvGroupContainer.setLayoutManager(LinearLayoutManager(this))
        groupAdapter = ClassGroupAdapter(this, null)
        groupAdapter?.setListener(object : ClassGroupAdapter.OnGroupActionListener {
            override fun onItemClicked(position: Int, viewData: TripleCodes) {
                val groupEntity = viewData.data as ClassGroupEntity
                StudentsInGroupActivity.start(context, groupEntity)
            }

            override fun onAddClicked() {
                // The count includes the add row, so 10 groups give 11 items and creation is
                // allowed, while 11 groups give 12 and show the limit message.
                if (groupAdapter?.items?.size!! < 12) {
                    ClassGroupCreateActivity.start(context, classCode)
                } else {
                    showErrorMessage(getString(R.string.group_number_limit_tips))
                }
            }
        })
        rvGroupContainer.adapter = groupAdapter
        presenter.loadClassGroups(classCode)

        setupFinishButton()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_choose
    }

    private fun setupFinishButton() {
        tvFinish.setOnClickListener {
            val selectedGroupInfo = arrayListOf<ClassGroupEntity>()
            // Ids absent from the loaded groups are dropped, and for each id the first matching
            // group wins.
            for (id in selectedGroupIds) {
                for (info in groups) {
                    if (info.group_id == id) {
                        selectedGroupInfo.add(info)
                        break
                    }
                }
            }
            val intent = Intent()
            intent.putParcelableArrayListExtra("selectedGroups", selectedGroupInfo)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initInjector() {
        appComponent.inject(this)
    }

    override fun showClassGroups(groups: List<ClassGroupEntity>) {
        // The parameter shadows the field, so this.groups is the cache being refilled.
        this.groups.clear()
        val groupItems = arrayListOf<TripleCodes>()
        for (item in groups) {
            // The first group becomes the default row and the adapter's selected group, and all
            // later groups get the cancel row type.
            if (groups.indexOf(item) == 0) {
                groupAdapter?.setSelectedGroupId(item.group_id)
                groupItems.add(TripleCodes(TripleCodes.itemDefault, item))
            } else {
                groupItems.add(TripleCodes(TripleCodes.itemCancel, item))
            }
            this.groups.add(item)
        }
        // The add row is always appended last, so the adapter never ends up empty after a load.
        groupItems.add(TripleCodes(TripleCodes.itemAdd, null))
        groupAdapter?.replaceItems(groupItems)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads so groups created or changed on a started screen appear.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            presenter.loadClassGroups(classCode)
        }
    }

    override fun finish() {
        super.finish()
        // Detaches in finish rather than onDestroy, so the presenter stops reporting as soon as
        // the screen closes.
        presenter.detachView()
    }
}
