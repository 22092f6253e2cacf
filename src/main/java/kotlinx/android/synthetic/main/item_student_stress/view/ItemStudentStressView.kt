// Stands in for the view properties the Kotlin Android Extensions plugin generated for layout item_student_stress (view receiver).
package kotlinx.android.synthetic.main.item_student_stress.view

import android.view.View
import android.widget.TextView
import com.syrorio.razT.R

val View.tvName: TextView
    get() = findViewById(R.id.tvName)

val View.tvPronounceWords: TextView
    get() = findViewById(R.id.tvPronounceWords)
