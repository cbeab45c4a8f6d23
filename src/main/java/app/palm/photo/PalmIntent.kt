/*
 * Defines the closed set of user actions the palm photo screen sends to its view model, some
 * carrying a touched palm point.
 */
package app.palm.photo

import app.billing.model.ViewIntent
import app.palm.model.PointPalm

sealed class PalmIntent : ViewIntent {
    data class DrawImageViewIntent(val pair: PointPalm) : PalmIntent()
    object LinesDrawnIntent : PalmIntent()
    object NextIntent : PalmIntent()
    object BackIntent : PalmIntent()
    object InfoIntent : PalmIntent()
    object CameraIntent : PalmIntent()
    data class ActionDown(val pointPalm: PointPalm) : PalmIntent()
}
