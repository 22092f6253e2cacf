// Stands in for the view properties the Kotlin Android Extensions plugin generated for layout activity_group_add_students.
package kotlinx.android.synthetic.main.activity_group_add_students

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.syrorio.razT.R

val Activity.llContent: ViewGroup
    get() = findViewById(R.id.llContent)

val Activity.studentContainerRV: RecyclerView
    get() = findViewById(R.id.studentContainerRV)
