// Stands in for the view properties the Kotlin Android Extensions plugin generated for layout item_book_stress (view receiver).
package kotlinx.android.synthetic.main.item_book_stress.view

import android.view.View
import android.widget.TextView
import com.syrorio.razT.R

/**
 * These extend View rather than Activity, so each lookup searches the receiver and its
 * descendants; call them on an inflated item root, such as a row holder's view.
 */
val View.tvKeyWordTitle: TextView
    get() = findViewById(R.id.tvKeyWordTitle)

val View.tvKeyWordNum: TextView
    get() = findViewById(R.id.tvKeyWordNum)

val View.tvFrequencyWordTitle: TextView
    get() = findViewById(R.id.tvFrequencyWordTitle)

val View.tvFrequencyWordNum: TextView
    get() = findViewById(R.id.tvFrequencyWordNum)

val View.tvFrequencyWordUnit: TextView
    get() = findViewById(R.id.tvFrequencyWordUnit)

val View.tvFrequencyWords: TextView
    get() = findViewById(R.id.tvFrequencyWords)

val View.tvStoryWordTitle: TextView
    get() = findViewById(R.id.tvStoryWordTitle)

val View.tvStoryWordNum: TextView
    get() = findViewById(R.id.tvStoryWordNum)

/**
 * Nothing is cached: each access walks the item's view tree again, so code binding many rows pays
 * that search per property read.
 */
val View.tvStoryWordUnit: TextView
    get() = findViewById(R.id.tvStoryWordUnit)

val View.tvStoryWords: TextView
    get() = findViewById(R.id.tvStoryWords)
