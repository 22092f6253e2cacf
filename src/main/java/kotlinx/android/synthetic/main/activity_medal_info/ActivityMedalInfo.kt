// Stands in for the view properties the Kotlin Android Extensions plugin generated for layout activity_medal_info.
package kotlinx.android.synthetic.main.activity_medal_info

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syrorio.razT.R

val Activity.tvMedalShare: View
    get() = findViewById(R.id.tvMedalShare)

val Activity.tvMedalName: TextView
    get() = findViewById(R.id.tvMedalName)

val Activity.tvMedalDays: TextView
    get() = findViewById(R.id.tvMedalDays)

val Activity.tvMedalGrowth: TextView
    get() = findViewById(R.id.tvMedalGrowth)

val Activity.imgMedal: ImageView
    get() = findViewById(R.id.imgMedal)

val Activity.imgMedalBg: View
    get() = findViewById(R.id.imgMedalBg)
