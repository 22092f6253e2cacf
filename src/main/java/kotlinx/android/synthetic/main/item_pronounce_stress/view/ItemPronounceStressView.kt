// Stands in for the view properties the Kotlin Android Extensions plugin generated for layout item_pronounce_stress (view receiver).
package kotlinx.android.synthetic.main.item_pronounce_stress.view

import android.view.View
import android.widget.TextView
import com.syrorio.razT.R

val View.tvClassPronounceTitle: TextView
    get() = findViewById(R.id.tvClassPronounceTitle)

val View.tvPronounceNum: TextView
    get() = findViewById(R.id.tvPronounceNum)

val View.tvClassPronounceWords: TextView
    get() = findViewById(R.id.tvClassPronounceWords)
