package app.palm.photo

import app.palm.model.PointPalm
import app.horoscope.repo.response.PalmReaderResponse
import app.billing.model.ViewState
import pl.seltatix.data.models.Const

sealed class PhotoViewState : ViewState {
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
         * True for the left hand: a man's hand he was born with or a woman's future hand; any
         * other pair is false.
         */
        fun isLeftHand(): Boolean =
            (gender == Const.GENDER_MALE && genderBornOrFuture == Const.BORN) ||
            (gender == Const.GENDER_FEMALE && genderBornOrFuture == Const.FUTURE)
    }
}
