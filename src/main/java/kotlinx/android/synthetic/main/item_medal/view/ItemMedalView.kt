// Stands in for the view properties the Kotlin Android Extensions plugin generated for layout item_medal (view receiver).
package kotlinx.android.synthetic.main.item_medal.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syrorio.razT.R

val View.ivMedalIcon: ImageView
    get() = findViewById(R.id.ivMedalIcon)

val View.tvMedalName: TextView
    get() = findViewById(R.id.tvMedalName)

val View.tvIncomeValue: TextView
    get() = findViewById(R.id.tvIncomeValue)

val View.tvObtainedTime: TextView
    get() = findViewById(R.id.tvObtainedTime)
