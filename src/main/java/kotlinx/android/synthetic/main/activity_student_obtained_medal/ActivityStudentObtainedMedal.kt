// Stands in for the view properties the Kotlin Android Extensions plugin generated for layout activity_student_obtained_medal.
package kotlinx.android.synthetic.main.activity_student_obtained_medal

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.syrorio.razT.R

val Activity.tvMedalCount: TextView
    get() = findViewById(R.id.tvMedalCount)

val Activity.tvGoldMedalCount: TextView
    get() = findViewById(R.id.tvGoldMedalCount)

val Activity.tvSilverMedalCount: TextView
    get() = findViewById(R.id.tvSilverMedalCount)

val Activity.tvBronzeMedalCount: TextView
    get() = findViewById(R.id.tvBronzeMedalCount)

val Activity.rvMedalContainer: RecyclerView
    get() = findViewById(R.id.rvMedalContainer)
