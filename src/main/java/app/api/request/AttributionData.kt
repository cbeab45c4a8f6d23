package app.api.request

import org.json.JSONObject

/** Attribution reported by the tracker, sent as its JSON text. */
class AttributionData(attribution: JSONObject) {
    val attribution: String = attribution.toString()
}
