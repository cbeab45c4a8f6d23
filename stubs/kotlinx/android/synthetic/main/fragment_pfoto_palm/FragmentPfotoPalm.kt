// Stand-in for the Kotlin Android Extensions' synthetic views (kotlin-android-extensions, not
// available here) of layout fragment_pfoto_palm: each view is looked up by its id in the
// fragment's view on access.
package kotlinx.android.synthetic.main.fragment_pfoto_palm

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import pl.seltatix.R
import pl.seltatix.utils.DrawImageView
import pl.seltatix.widgets.ListingWidget
import pl.seltatix.widgets.TitleWidget

val Fragment.cardView: View get() = requireView().findViewById(R.id.cardView)!!
val Fragment.photoImageView: DrawImageView get() = requireView().findViewById(R.id.photoImageView)!!
val Fragment.infoButton: View get() = requireView().findViewById(R.id.infoButton)!!
val Fragment.cameraButton: View get() = requireView().findViewById(R.id.cameraButton)!!
val Fragment.nextButton: TextView get() = requireView().findViewById(R.id.nextButton)!!
val Fragment.photoConstraintLayout: View get() = requireView().findViewById(R.id.photoConstraintLayout)!!
val Fragment.contWorkConstraintLayout: View get() = requireView().findViewById(R.id.contWorkConstraintLayout)!!
val Fragment.blockingFrameLayout: View get() = requireView().findViewById(R.id.blockingFrameLayout)!!
val Fragment.contResultLinesLinearLayout: ListingWidget get() = requireView().findViewById(R.id.contResultLinesLinearLayout)!!
val Fragment.titleWidget: TitleWidget get() = requireView().findViewById(R.id.titleWidget)!!
val Fragment.scrollView: View get() = requireView().findViewById(R.id.scrollView)!!
