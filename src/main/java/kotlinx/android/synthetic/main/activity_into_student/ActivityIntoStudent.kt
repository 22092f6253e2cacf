// Stands in for the view properties the Kotlin Android Extensions plugin generated for layout activity_into_student.
package kotlinx.android.synthetic.main.activity_into_student

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.syrorio.razT.R

val Activity.etInputName: EditText
    get() = findViewById(R.id.etInputName)

val Activity.ivClearSearch: View
    get() = findViewById(R.id.ivClearSearch)

val Activity.ivEmptyIcon: View
    get() = findViewById(R.id.ivEmptyIcon)

val Activity.tvEmptyText: View
    get() = findViewById(R.id.tvEmptyText)

val Activity.rvStudentContainer: RecyclerView
    get() = findViewById(R.id.rvStudentContainer)
