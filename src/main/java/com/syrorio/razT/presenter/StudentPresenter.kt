/*
 * Loads a student list and sends class and user values, both through the injected ApiRepository,
 * reporting to an IntoStudentView. Each request adds its Disposable to the inherited disposables
 * and calls hideProgress in onSubscribe. Then showProgress runs before the result or error is
 * shown.
 */
package com.syrorio.razT.presenter

import com.syrorio.razT.data.ApiRepository
import com.syrorio.razT.view.IntoStudentView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import raz.syrorio.razcommonlib.entity.IntoStudentEntity
import raz.syrorio.razcommonlib.entity.base.ResultEntity

class StudentPresenter @Inject constructor() : BasePresenter<IntoStudentView>() {

    @Inject
    lateinit var userServiceApi: ApiRepository

    /**
     * Unlike the publish and group loaders, data is passed to showIntoStudents without a null
     * check, so the view must accept a null list.
     */
    fun loadStudents(userName: String?) {
        userServiceApi.getIntoStudentList(userName).subscribe(object : Observer<ResultEntity<List<IntoStudentEntity>>> {
            override fun onNext(resultEntity: ResultEntity<List<IntoStudentEntity>>) {
                view.showProgress()
                view.showIntoStudents(resultEntity.data)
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

    /**
     * Success is decided by resultEntity.code == 0 alone, and the data is ignored. Any other code
     * shows the response's own message as a toast; for example, code 1 shows resultEntity.message
     * rather than a fixed text.
     */
    fun updateUserInfo(classCode: String?, userName: String?) {
        userServiceApi.fetchClassInfo(classCode, userName).subscribe(object : Observer<ResultEntity<in String>> {
            override fun onNext(resultEntity: ResultEntity<in String>) {
                view.showProgress()
                if (resultEntity.code == 0) {
                    view.onTransferSuccess()
                } else {
                    view.showToast(resultEntity.message)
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
