/*
 * Fetches the groups of one class through the injected ClassGroupService and reports the result to
 * the attached ClassGroupView. In onSubscribe, the Disposable is added to the inherited
 * disposables and hideProgress is called. After that, onNext or onError calls showProgress before
 * showing the groups or an error.
 */
package com.syrorio.razT.presenter

import com.syrorio.razT.data.ClassGroupService
import com.syrorio.razT.view.ClassGroupView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import raz.syrorio.razcommonlib.entity.ClassGroupEntity
import raz.syrorio.razcommonlib.entity.base.ResultEntity

class ClassGroupPresenter @Inject constructor() : BasePresenter<ClassGroupView>() {

    @Inject
    lateinit var gradeServiceApi: ClassGroupService

    /**
     * classCode is passed with a fixed second argument of 1. A response whose data is null ends in
     * a fixed error message, so showClassGroups only ever receives a non-null list.
     */
    fun loadClassGroups(classCode: String) {
        gradeServiceApi.getClassGroups(classCode, 1).subscribe(object : Observer<ResultEntity<List<ClassGroupEntity>>> {
            override fun onNext(resultEntity: ResultEntity<List<ClassGroupEntity>>) {
                view.showProgress()
                if (resultEntity.data == null) {
                    view.showErrorMessage("获取分组失败，请退出重试")
                } else {
                    view.showClassGroups(resultEntity.data!!)
                }
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
                view.hideProgress()
            }

            override fun onError(e: Throwable) {
                view.showProgress()
                view.showErrorMessage(e.message)
            }

            override fun onComplete() {

            }

        })
    }
}
