// Stands in for the view properties the Kotlin Android Extensions plugin generated for layout activity_publish_task_test.
package kotlinx.android.synthetic.main.activity_publish_task_test

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.syrorio.razT.R

/**
 * Each getter calls findViewById on every access and keeps no reference, so it finds the view only
 * while the activity's current content view contains this id.
 */
val Activity.llTestNameCover: View
    get() = findViewById(R.id.llTestNameCover)

val Activity.tvStartTime: TextView
    get() = findViewById(R.id.tvStartTime)

val Activity.tvEndTime: TextView
    get() = findViewById(R.id.tvEndTime)

val Activity.clTestName: View
    get() = findViewById(R.id.clTestName)

val Activity.clStartTime: View
    get() = findViewById(R.id.clStartTime)

val Activity.clEndTime: View
    get() = findViewById(R.id.clEndTime)

val Activity.dividerSpace: View
    get() = findViewById(R.id.dividerSpace)

val Activity.tvGroupChooseTitle: View
    get() = findViewById(R.id.tvGroupChooseTitle)

/**
 * Declared as TextView, unlike the plain View properties for covers, rows and titles, so callers
 * can set its text without a cast.
 */
val Activity.tvPublish: TextView
    get() = findViewById(R.id.tvPublish)

val Activity.tvTestName: TextView
    get() = findViewById(R.id.tvTestName)

/**
 * Typed as RecyclerView so an adapter and layout manager can be set on it directly.
 */
val Activity.rvClassContainer: RecyclerView
    get() = findViewById(R.id.rvClassContainer)

val Activity.etTestNameInput: EditText
    get() = findViewById(R.id.etTestNameInput)
