package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate

/**
 * The horoscope API's side of the stand-in server: each answer is put together from the request
 * (sign, date, the two signs, the word, the measured palm lines) out of horoscope-data.json.
 */
class HoroscopeAnswers(private val data: JsonObject) {
    private val gson = Gson()
    private val signs = data.getAsJsonArray("signs").map { it.asJsonObject }

    /** The JSON answer to `horoscope/<call>`, or null when there is no such call or no such entry. */
    fun answer(call: String, query: Map<String, String>, body: String): String? = when (call) {
        "" -> day(query["sign"]?.toIntOrNull() ?: 0, LocalDate.parse(query["date"] ?: LocalDate.now().toString()))
        "compatibility" -> compatibility(query["sign1"]?.toIntOrNull() ?: 0, query["sign2"]?.toIntOrNull() ?: 0)
        "garrodex" -> gson.toJson(mapOf("content" to dreams()[query["word"]?.lowercase()?.trim()]))
        "palmreader" -> palm(JsonParser.parseString(body).asJsonObject)
        else -> null
    }

    private fun sign(index: Int): JsonObject? = signs.getOrNull(index - 1)

    /** One text per topic, picked by sign and day, so each sign reads differently on each day. */
    private fun day(index: Int, date: LocalDate): String? {
        val sign = sign(index) ?: return null
        val topics = data.getAsJsonObject("day")
        val items = topics.keySet().mapIndexed { n, topic ->
            val lines = topics.getAsJsonArray(topic).map { it.asString }
            val pick = Math.floorMod(date.toEpochDay() * 31 + index * 7L + n * 13, lines.size.toLong()).toInt()
            mapOf("type" to topic, "content" to "${sign.get("name").asString}, ${lines[pick]}")
        }
        return gson.toJson(mapOf("response" to items))
    }

    /** The percentage follows the signs' elements; each category text names the pair. */
    private fun compatibility(first: Int, second: Int): String? {
        val a = sign(first) ?: return null
        val b = sign(second) ?: return null
        val affinity = data.getAsJsonObject("affinity").getAsJsonObject(a.get("element").asString)
            .get(b.get("element").asString).asInt
        val pair = "${a.get("name").asString} and ${b.get("name").asString}"
        val texts = data.getAsJsonObject("compatibility")
        val items = texts.keySet().mapIndexed { n, type ->
            val lines = texts.getAsJsonArray(type).map { it.asString }
            val value = (affinity + (first * 3 + second * 5 + n * 11) % 9 - 4).coerceIn(0, 100)
            val level = (value * lines.size / 101).coerceIn(0, lines.size - 1)
            mapOf("type" to type, "content" to "$pair: ${lines[level]}", "value" to value)
        }
        return gson.toJson(mapOf("response" to items))
    }

    private fun dreams(): Map<String, String> =
        data.getAsJsonObject("dreams").entrySet().associate { it.key to it.value.asString }

    /** Each line is [start zone, end zone, length % of the palm, bow %]; an empty one is not read. */
    private fun palm(request: JsonObject): String {
        val texts = data.getAsJsonObject("palm")
        val answer = listOf("heart", "head", "life", "fate").associateWith { line ->
            val values = request.getAsJsonArray(line)?.map { it.asInt }.orEmpty()
            val parts = texts.getAsJsonObject(line)
            if (values.size < 4) listOf(parts.get("missing").asString)
            else listOf(
                parts.getAsJsonArray("length")[band(values[2], 35, 65)].asString,
                parts.getAsJsonArray("bow")[band(values[3], 8, 20)].asString,
                parts.getAsJsonArray("start")[values[0].coerceIn(0, 3)].asString +
                    " " + parts.getAsJsonArray("end")[values[1].coerceIn(0, 3)].asString
            )
        }
        return gson.toJson(answer)
    }

    private fun band(value: Int, low: Int, high: Int) = when {
        value < low -> 0
        value < high -> 1
        else -> 2
    }
}
