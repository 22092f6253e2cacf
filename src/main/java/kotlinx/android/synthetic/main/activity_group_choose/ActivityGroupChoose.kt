// Stands in for the view properties the Kotlin Android Extensions plugin generated for layout activity_group_choose.
package kotlinx.android.synthetic.main.activity_group_choose

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.syrorio.razT.R

val Activity.rvGroupContainer: RecyclerView
    get() = findViewById(R.id.rvGroupContainer)

val Activity.tvFinish: View
    get() = findViewById(R.id.tvFinish)
