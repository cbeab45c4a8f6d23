/*
 * Runs the palm photo screen: it asks a camera app for a photo of the hand, shows that photo, and
 * turns taps and touches into PalmIntent values sent to the view model. The view model replies
 * through handleEvent. A DataPhotoState on page 1 with no bitmap opens the camera. The captured,
 * scaled bitmap then goes to the view model and the shared view model. Touches on the image view
 * come back as DrawImageViewIntent and ActionDown, DrawImagesState redraws the lines, and
 * PalmReaderState fills the result rows. createImageFile must set imageFilePath before
 * loadScaledBitmap reads it, and suppressDraw carries a one-time flag from initViews to the next
 * DataPhotoState.
 */
package app.palm.photo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import app.billing.model.ViewState
import app.billing.model.UsageDayTracker
import app.databinding.PhotoPalmBinding
import app.horoscope.repo.response.PalmReaderResponse
import app.horoscope.ui.BaseDualSharedFragment
import app.horoscope.ui.menu.MenuState
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import kotlinx.android.synthetic.main.fragment_pfoto_palm.*
import pl.seltatix.R
import pl.seltatix.data.models.Const
import pl.seltatix.ui.dialog.DialogInfo
import pl.seltatix.ui.dialog.DialogLineProgress
import pl.seltatix.ui.screens.photo_palm.PhotoPalmViewModel
import text.util.setHiddenKeepSpace
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

class PhotoPalmFragment : BaseDualSharedFragment<PhotoPalmViewModel, PhotoPalmBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_pfoto_palm

    /**
     * Set only by createImageFile. If it was never assigned, the read in loadScaledBitmap throws,
     * the catch there catches it, and error_scale is posted.
     */
    private lateinit var imageFilePath: String
    private lateinit var imageUri: Uri
    /**
     * Filled by the entitlement callback in showResult and copied into
     * sharedViewModel.premiumState on every pause.
     */
    private var consentGiven = false
    /**
     * True when the view model already held a bitmap at initViews; the next DataPhotoState clears
     * it instead of showing the info dialog.
     */
    private var suppressDraw = false
    /**
     * Rebuilt from scratch in showResult as each line title followed by its description.
     */
    private var resultText = ""

    companion object Factory {
        /**
         * The three argument keys are read back in initViews and passed to setDataState in the
         * same order.
         */
        fun newInstance(gender: Int, genderBornOrFuture: Int, page: Int): PhotoPalmFragment {
            return PhotoPalmFragment().apply {
                arguments = bundleOf(
                    "gender" to gender,
                    "genderBornOrFuture" to genderBornOrFuture,
                    "PAGE" to page,
                )
            }
        }
    }

    override fun createInitialViewModel(): PhotoPalmViewModel =
        createViewModel(PhotoPalmViewModel::class.java)

    /**
     * Decodes in two passes: bounds only, then pixels with a sample size. Returns null and posts
     * error_scale if any step throws.
     */
    private fun loadScaledBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Read only the photo's bounds first to pick a sample size that fits the image view
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imageFilePath, options)
            val photoWidth = options.outWidth
            val photoHeight = options.outHeight
            // Uses integer division. A 4000x3000 photo in a 1000x800 view gives 4 and 3. Taking
            // the minimum, 3, subsamples by the smaller ratio so the image still covers the view.
            // A photo smaller than the view gives 0, which the decoder treats as no subsampling.
            val scaleWidth = photoWidth / photoImageView.width
            val scaleHeight = photoHeight / photoImageView.height
            val scaleFactor = min(scaleWidth, scaleHeight)
            options.inJustDecodeBounds = false
            options.inSampleSize = scaleFactor

            bitmap = BitmapFactory.decodeFile(imageFilePath, options)
        } catch (e: Exception) {
            sharedViewModel.errorCodeEvent.value = R.string.error_scale
        }
        return bitmap
    }

    override fun onPause() {
        // Set before super.onPause so the shared view model holds the value while this screen is
        // leaving.
        sharedViewModel.premiumState.value = consentGiven
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-selects the palmistry menu item every time the screen comes back to the front.
        sharedViewModel.menuState.value = MenuState.SelectItemMenuState(R.id.navigation_palmitry)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        viewModel.observeLifecycle(lifecycle)
        val params = cardView.layoutParams as LinearLayout.LayoutParams
        // The card fills the screen height minus 285 dp. On a 2000 px tall screen at density 3
        // that is 2000 − 855 = 1145 px.
        params.height = view.resources.displayMetrics.heightPixels - requireContext().dpToPx(285)

        cardView.layoutParams = params

        arguments?.let {
            viewModel.setDataState(
                it.getInt("gender"),
                it.getInt("genderBornOrFuture"),
                it.getInt("PAGE")
            )
        }

        infoButton.setOnClickListener(::onInfoClicked)
        cameraButton.setOnClickListener(::onCameraClicked)
        nextButton.setOnClickListener(::onNextClicked)

        // The view model outlives the view, so a bitmap kept from before is shown again without
        // reopening the camera.
        viewModel.bitmap?.let {
            suppressDraw = true
            photoConstraintLayout.setHiddenKeepSpace(true)
            photoImageView.setImageBitmap(it)
        }
    }

    private fun onNextClicked(view: View) {
        dispatchIntent(PalmIntent.NextIntent)
    }

    private fun onInfoClicked(view: View) {
        dispatchIntent(PalmIntent.InfoIntent)
    }

    private fun onCameraClicked(view: View) {
        dispatchIntent(PalmIntent.CameraIntent)
    }

    private fun showInfoDialog(viewState: PhotoViewState.DataPhotoState) {
        DialogInfo.show(requireActivity(), viewState)
    }


    /**
     * Always returns true, so the back press counts as handled; the view model decides what
     * BackIntent does.
     */
    override fun handleBackPressed(): Boolean {
        dispatchIntent(PalmIntent.BackIntent)
        return true
    }

    @SuppressLint("")
    override fun handleEvent(state: ViewState) {
        when (state) {
            is PhotoViewState.EmptyState -> {
                // The placeholder is shown first. The rewarded callback hides it only when
                // unlocked; otherwise it clears the view model cache.
                photoConstraintLayout.setHiddenKeepSpace(false)

                inAppLab.showRewarded(requireActivity(), 16) { unlocked ->
                    photoConstraintLayout.setHiddenKeepSpace(unlocked)

                    if (!unlocked) viewModel.clearCache()
                }
            }
            is PhotoViewState.IdleState -> {
                // Once the progress dialog reports completion, the work area is hidden and the
                // blocking layer and result rows are shown.
                DialogLineProgress.show(requireActivity()) {
                    contWorkConstraintLayout.setHiddenKeepSpace(true)
                    blockingFrameLayout.setHiddenKeepSpace(false)
                    contResultLinesLinearLayout.setHiddenKeepSpace(false)
                }
            }
            is PhotoViewState.PalmReaderState -> {
                showResult(state.palmReaderRes)
            }
            is PhotoViewState.DrawImagesState -> {
                // LinesDrawnIntent is sent only after redrawPaths calls back, so the view model
                // moves on after the lines are on screen.
                photoImageView.redrawPaths(state.drawImages) {
                    dispatchIntent(PalmIntent.LinesDrawnIntent)
                }
            }
            is PhotoViewState.DataPhotoState -> {
                val current = state.page

                // Logs an event only when a bitmap exists and the entitlement check passes. Pages
                // outside 1 to 4 log nothing.
                viewModel.bitmap?.let {
                    inAppLab.checkEntitlement {
                        if (it) {
                            when (current) {
                                1 -> inAppLab.logEvent("palm_1")
                                2 -> inAppLab.logEvent("palm_2")
                                3 -> inAppLab.logEvent("palm_3")
                                4 -> inAppLab.logEvent("palm_4")
                            }
                        }
                    }
                }

                // Page 2 gives the next label plus " (2/4)"; page 4 and above show the result
                // label instead.
                if (current < 4) {

                    nextButton.text =
                        getString(R.string.next) + " (${current}/4)"
                } else {
                    nextButton.text =
                        getString(R.string.get_result_draw_lines)
                }

                titleWidget.setTextPhotoTitleTextView(
                    getString(if (state.isLeftHand()) R.string.left_hand else R.string.right_hand) +
                            " - " +
                            getString(if (state.genderBornOrFuture == 0) R.string.born_with else R.string.future)
                )

                // Page 1 with no photo opens the camera. Otherwise the info dialog shows, unless
                // suppressDraw was set in initViews; that flag is cleared here, so it skips the
                // dialog only once.
                if (current == 1 && viewModel.bitmap == null) {
                    launchCamera()
                } else if (!suppressDraw) {
                    showInfoDialog(state)
                } else {
                    suppressDraw = false
                }


                // Runs again on every DataPhotoState, re-binding the touch callbacks for the
                // current page.
                photoImageView.setup(0, current,
                    { pair ->
                        dispatchIntent(PalmIntent.DrawImageViewIntent(pair))
                    },
                    { pointPalm ->
                        dispatchIntent(PalmIntent.ActionDown(pointPalm))
                    })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 0 is the request code launchCamera passes; any other code only shows a toast.
        if (requestCode == 0) {
            photoConstraintLayout.setHiddenKeepSpace(true)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // If decoding fails, the result is null, so nothing is shown or sent to the
                    // view models.
                    loadScaledBitmap()?.let { bitmap ->
                        photoImageView.setImageBitmap(bitmap)
                        viewModel.loadPalmBitmap(bitmap)
                        sharedViewModel.shareImage = bitmap
                    }
                }
                Activity.RESULT_CANCELED -> {
                    // A cancelled capture is reported to the view model; any other result code
                    // changes nothing beyond hiding the placeholder.
                    viewModel.clearCacheHandled()
                }
            }
        } else {
            showToast(R.string.error_request_code)
        }
    }

    /**
     * Returns null when the app's external pictures directory is unavailable. On success it
     * records the new file's path in imageFilePath.
     */
    private fun createImageFile(): File? {
        val timeStamp: String =
            SimpleDateFormat("", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        var image: File?
        val dir =
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        image =
            if (dir == null) {
                null
            } else {
                if (!dir.exists())
                    dir.mkdirs()
                // Deletes every plain file in the directory, so only the newest capture is kept;
                // subdirectories are left alone.
                val dirs = dir.listFiles()
                if (dirs != null)
                    for (item in dirs)
                        if (item.isFile)
                            item.delete()
                // Kotlin's createTempFile puts a generated part between the prefix and the ".jpg"
                // suffix, so names do not clash.
                createTempFile(
                    imageFileName,
                    ".jpg",
                    dir
                )
            }
        image?.let {
            imageFilePath = image.absolutePath
        }

        return image
    }

    private fun launchCamera() {
        try {
            // The if block evaluates to Unit even when no camera app is found. So the elvis toast
            // fires only when createImageFile returns null.
            createImageFile()?.let { image ->
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // When no activity handles the capture intent, nothing is launched and no message
                // is shown.
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    // The authority string must match the FileProvider authority the app
                    // registers, or getUriForFile throws into the catch below.
                    imageUri = FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().packageName + ".fileprovider", image
                    )
                    // EXTRA_OUTPUT tells the camera app to write the full image to this file;
                    // loadScaledBitmap later reads it from imageFilePath.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    startActivityForResult(
                        intent,
                        0
                    )
                }
            } ?: showToast(R.string.error_not_create_file)

        } catch (e: Exception) {
            showToast(R.string.error_not_create_file)
        }
    }

    /**
     * Each line's entries are joined with "*" and the "*" is then turned into blank lines. For
     * example, ["a","b"] becomes "a*b" and then "a\n\nb". Any "*" inside an entry also becomes a
     * break.
     */
    private fun showResult(palmReaderRes: PalmReaderResponse) {
        inAppLab.logEvent(Const.EVENT_PALM_RESULT)
        UsageDayTracker(inAppLab.prefs).setActiveFlag(true)
        resultText = ""
        val list: MutableList<Pair<String, String>> = mutableListOf()

        val heart = palmReaderRes.heart.joinToString("*")
        val head = palmReaderRes.head.joinToString("*")
        val life = palmReaderRes.life.joinToString("*")
        val fate = palmReaderRes.fate.joinToString("*")
        // i runs from 1 to 4 only, so the else branches never run. Heart, head, life and fate map
        // to indexes 1 to 4 in both whens.
        for (i in 1..4) {
            val title = when (i) {
                1 -> getString(R.string.heart_line_title)
                2 -> getString(R.string.head_line_title)
                3 -> getString(R.string.life_line_title)
                4 -> getString(R.string.fate_line_title)
                else -> ""
            }
            resultText += "$title\n"
            val description = when (i) {
                1 -> heart.replace("*", "\n\n")
                2 -> head.replace("*", "\n\n")
                3 -> life.replace("*", "\n\n")
                4 -> fate.replace("*", "\n\n")
                else -> ""
            }
            list.add(Pair(title, description))
            resultText += "$description\n\n"
        }
        contResultLinesLinearLayout.populateRows(
            list,
            rowNumber = 4
        )
        scrollView.invalidate()

        // The entitlement answer lands in consentGiven asynchronously and reaches premiumState
        // only at the next onPause.
        inAppLab.checkEntitlements(listOf("")) {
            consentGiven = it
        }
    }
}
