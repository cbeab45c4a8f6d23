package app.palm.photo

import app.palm.model.PointPalm
import app.horoscope.repo.response.PalmReaderResponse
import app.billing.model.AnalyticsCallback

sealed class PhotoViewState : AnalyticsCallback {
    object EmptyState : PhotoViewState()
    object IdleState : PhotoViewState()
    data class DrawImagesState(val drawImages: List<List<PointPalm>>) : PhotoViewState()
    data class PalmReaderState(val palmReaderRes: PalmReaderResponse) : PhotoViewState()
    data class DataPhotoState(
        val gender: Int,
        val genderBornOrFuture: Int,
        val page: Int,
    ) : PhotoViewState() {
        /**
         * True only for gender 1 with genderBornOrFuture 0, or gender 2 with 1; any other pair,
         * such as 1 with 1, is false.
         */
        fun isLeftHand(): Boolean =
            (gender == 1 && genderBornOrFuture == 0) ||
            (gender == 2 && genderBornOrFuture == 1)
    }
}
