// Stand-in for the Kotlin Android Extensions' synthetic views (kotlin-android-extensions, not
// available here) of layout fragment_palmitry: each view is looked up by its id in the fragment's
// view on access.
package kotlinx.android.synthetic.main.fragment_palmitry

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import pl.seltatix.R

val Fragment.continueButton: View get() = requireView().findViewById(R.id.continueButton)!!
val Fragment.genderFirstTextView: TextView get() = requireView().findViewById(R.id.genderFirstTextView)!!
val Fragment.genderSecondTextView: TextView get() = requireView().findViewById(R.id.genderSecondTextView)!!
val Fragment.palmFirstTextView: TextView get() = requireView().findViewById(R.id.palmFirstTextView)!!
val Fragment.palmSecondTextView: TextView get() = requireView().findViewById(R.id.palmSecondTextView)!!
val Fragment.bornTextView: TextView get() = requireView().findViewById(R.id.bornTextView)!!
val Fragment.bornImageView: ImageView get() = requireView().findViewById(R.id.bornImageView)!!
val Fragment.rightPalmTextView: TextView get() = requireView().findViewById(R.id.rightPalmTextView)!!
val Fragment.futureImageView: ImageView get() = requireView().findViewById(R.id.futureImageView)!!
