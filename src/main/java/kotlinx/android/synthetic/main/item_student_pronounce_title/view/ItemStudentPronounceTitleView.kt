// Stands in for the view properties the Kotlin Android Extensions plugin generated for layout item_student_pronounce_title (view receiver).
package kotlinx.android.synthetic.main.item_student_pronounce_title.view

import android.view.View
import android.widget.TextView
import com.syrorio.razT.R

val View.tvStudentPronounceTitle: TextView
    get() = findViewById(R.id.tvStudentPronounceTitle)
