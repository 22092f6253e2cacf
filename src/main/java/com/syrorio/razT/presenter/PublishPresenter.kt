/*
 * Drives a PublishTestView through several remote calls on three injected services, plus a
 * ClassChangedEvent subscription set up in attachView. Every request follows one pattern:
 * onSubscribe adds the Disposable to the inherited disposables and calls hideProgress, then onNext
 * or onError calls showProgress before reporting. Results are checked for null, blank or empty
 * data before the view is given them. The event bus subscription is kept in the same disposables
 * container as the requests.
 */
package com.syrorio.razT.presenter

import com.syrorio.razT.util.event.ClassChangedEvent
import com.syrorio.razT.data.BookService
import com.syrorio.razT.data.ClassGroupService
import com.syrorio.razT.data.ClassTestRemote
import com.syrorio.razT.view.PublishTestView

import framework.rx.event.bus.EventBus

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import raz.syrorio.razcommonlib.entity.KlassEntity
import raz.talcloud.razcommonlib.entity.PublishTestResultBean
import raz.syrorio.razcommonlib.entity.base.ResultEntity

class PublishPresenter @Inject constructor() : BasePresenter<PublishTestView>() {

    @Inject
    lateinit var gradeServiceApi: ClassGroupService

    @Inject
    lateinit var booksServiceApi: BookService

    @Inject
    lateinit var testServiceApi: ClassTestRemote

    /**
     * super.attachView runs before the ClassChangedEvent subscription is added. The consumer
     * captures the view passed in here rather than reading the presenter's view property later.
     */
    override fun attachView(view: PublishTestView) {
        super.attachView(view)
        with(disposables) {
            add(EventBus.getDefault().toObservable(ClassChangedEvent::class.java).subscribe(PublishEventConsumer(view)))
        }
    }

    /**
     * A null or empty class list goes to showPublishSuccess instead of showClasses, so showClasses
     * only ever receives a non-empty list.
     */
    fun loadClasses() {
        gradeServiceApi.getKlassList().subscribe(object : Observer<ResultEntity<List<KlassEntity>>> {
            override fun onNext(resultEntity: ResultEntity<List<KlassEntity>>) {
                view.showProgress()
                if (resultEntity.data == null || resultEntity.data!!.isEmpty()) {
                    view.showPublishSuccess()
                } else {
                    view.showClasses(resultEntity.data)
                }
            }

            override fun onError(e: Throwable) {
                view.showProgress()
                view.showErrorMessage(e.message)
                // A failed class load also shows the network error view, besides the message.
                view.showNetworkError()
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
                view.hideProgress()
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * All five strings are forwarded unchanged to publishTestResult. A null data field shows a
     * fixed failure message; otherwise the PublishTestResultBean is handed to showPublishResult.
     */
    fun publishTest(name: String,  role: String, begin: String, end: String, groups: String) {
        testServiceApi.publishTestResult(name, role, begin, end, groups).subscribe(object : Observer<ResultEntity<PublishTestResultBean>> {
            override fun onNext(resultEntity: ResultEntity<PublishTestResultBean>) {
                view.showProgress()
                if (resultEntity.data == null) {
                    view.showErrorMessage("发起测评失败")
                } else {
                    view.showPublishResult(resultEntity.data)
                }
            }

            override fun onError(e: Throwable) {
                view.showProgress()
                view.showErrorMessage(e.message)
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
                view.hideProgress()
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Sends the book id, time window, group string and subject to copyBookToGroups. The view
     * learns of success only through showHomeworkPublished, which receives the returned string
     * itself.
     */
    fun publishHomework(bid: String, startTime: String, endTime: String, groups: String,subject:String) {

        booksServiceApi.copyBookToGroups(bid,startTime,endTime,groups,subject).subscribe(object : Observer<ResultEntity<String>> {
            override fun onNext(resultEntity: ResultEntity<String>) {
                view.showProgress()
                // A null or blank string counts as failure; any other string is passed to
                // showHomeworkPublished.
                if (resultEntity.data == null || resultEntity.data!!.isBlank()) {
                    view.showErrorMessage("发布作业失败")
                } else {
                    view.showHomeworkPublished(resultEntity.data)
                }
            }

            override fun onError(e: Throwable) {
                view.showProgress()
                view.showErrorMessage(e.message)
            }


            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
                // This is the only callback that reaches the view through a safe call; the others
                // dereference view directly.
                view?.hideProgress()
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Passes id, both group strings, pub_id and usernames to getRecommendedBooksByBid, along with
     * the fixed arguments "3" and 1. The returned string is parsed as an Int. A value above 0
     * shows a success toast, while 0, a negative number, or a null or blank string shows a failure
     * message. For example, "2" gives the toast and "0" gives the error.
     */
    fun sharePublication(id: Int, from_groups: String, to_groups: String, pub_id: String, usernames: String) {
        booksServiceApi.getRecommendedBooksByBid(id, from_groups, to_groups, "3", pub_id, usernames, 1).subscribe(object : Observer<ResultEntity<String>> {
            override fun onNext(resultEntity: ResultEntity<String>) {
                view.showProgress()
                if (resultEntity.data == null || resultEntity.data!!.isBlank()) {
                    view.showErrorMessage("分享失败")
                } else {
                    val resultCode = resultEntity.data!!.toInt()
                    if (resultCode > 0) {
                        view.showToast("分享成功")
                    } else {
                        view.showErrorMessage("分享失败")
                    }
                }
                // This runs after every onNext outcome, success or failure, and onError does the
                // same. Either way, the view is put into its empty publish state once a share
                // attempt ends.
                view.showPublishEmpty()
            }

            override fun onError(e: Throwable) {
                view.showProgress()
                view.showErrorMessage(e.message)
                view.showPublishEmpty()
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
                view.hideProgress()
            }

            override fun onComplete() {
            }
        })

    }


    /**
     * Bridges ClassChangedEvent from the event bus to the view. The event's contents are ignored
     * and only showPublishStart is called.
     */
    private class PublishEventConsumer(private val view: PublishTestView) : Consumer<ClassChangedEvent> {
        override fun accept(classChangedEvent: ClassChangedEvent) {
            view.showPublishStart()
        }
    }
}
