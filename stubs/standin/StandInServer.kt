package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the two HTTP backends the app talks to, which can't be had here: the SDK backend
 * (registration, entitlements, paywall and ad config, purchase verification, contact form,
 * attribution) and the horoscope API. It listens on 127.0.0.1 only; the app finds it through the
 * `seltatix.api.url` setting. The SDK backend is a billing and sign-in service, so it stays plain:
 * every customer is unpaid until a purchase is verified, and only the purchases that the Play
 * billing stand-in issued are verified. The horoscope answers are computed from the request out of
 * the data file horoscope-data.json. It also serves the documents the app opens (terms, privacy
 * policy, subscription terms) as small pages.
 */
class StandInServer(private val port: Int = URL(System.getProperty("seltatix.api.url", "http://127.0.0.1:8089/")).port) {
    private val gson = Gson()
    private val sdkData = JsonParser.parseString(resource("sdk-data.json")).asJsonObject
    private val horoscope = HoroscopeAnswers(JsonParser.parseString(resource("horoscope-data.json")).asJsonObject)
    private var server: HttpServer? = null

    /** "METHOD path" of every request answered, in order, for whoever wants to see what was asked. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** Bodies of the requests, keyed like [requests]; the last one wins. */
    val bodies: MutableMap<String, String> = ConcurrentHashMap()

    private val entitlements = ConcurrentHashMap<String, MutableList<String>>()
    private var nextFailure: Triple<Int, String, Map<String, String>>? = null
    private val issued = ConcurrentHashMap.newKeySet<String>()

    /** A purchase token that the Play billing stand-in issued; only such tokens are verified. */
    fun issue(token: String): String = token.also { issued.add(it) }

    /** Seconds a token lives; a token past it is answered as expired. */
    var tokenLifetimeSeconds = 30L * 24 * 3600

    val url: String get() = "http://127.0.0.1:$port/"

    fun start(): StandInServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, """{"error":"${e.message}"}""")
            }
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The next request gets this answer instead of its own (a 429 with Retry-After and the like). */
    fun failNext(code: Int, body: String, headers: Map<String, String> = emptyMap()) {
        nextFailure = Triple(code, body, headers)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val key = "${exchange.requestMethod} $path"
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        requests.add(key)
        bodies[key] = body
        nextFailure?.let { (code, text, headers) ->
            nextFailure = null
            headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            return send(exchange, code, text)
        }
        val query = query(exchange.requestURI.rawQuery)
        when {
            path.startsWith("sdk/v1/") -> sdk(exchange, path.removePrefix("sdk/v1/"), body)
            path == "horoscope" || path.startsWith("horoscope/") -> {
                val answer = horoscope.answer(path.removePrefix("horoscope").trimStart('/'), query, body)
                if (answer == null) send(exchange, 404, """{"error":"Not found"}""") else send(exchange, 200, answer)
            }
            path.startsWith("documents/") -> documents[path.removePrefix("documents/")]
                ?.let { send(exchange, 200, "<html><body><h1>$it</h1><p>Seltatix (${query["app"]})</p></body></html>", "text/html; charset=utf-8") }
                ?: send(exchange, 404, """{"error":"Not found"}""")
            else -> send(exchange, 404, """{"error":"Not found"}""")
        }
    }

    /** The documents the app opens in its web view (EULA, privacy policy, subscription terms), as small pages. */
    private val documents = mapOf("terms" to "Terms of Use", "privacy" to "Privacy Policy", "subscription" to "About the subscription")

    private fun sdk(exchange: HttpExchange, call: String, body: String) {
        if (call == "register") {
            val request = JsonParser.parseString(body.ifEmpty { "{}" }).asJsonObject
            val customer = UUID.randomUUID().toString()
            entitlements[customer] = CopyOnWriteArrayList()
            val token = token(request.get("appId")?.asString ?: "", customer)
            return send(exchange, 200, gson.toJson(mapOf("token" to token, "skuList" to skus())))
        }
        val customer = customer(exchange) ?: return send(exchange, 401, """{"error":"The token has expired."}""")
        val owned = entitlements.getOrPut(customer) { CopyOnWriteArrayList() }
        when (call) {
            "entitlements" -> send(exchange, 200, gson.toJson(mapOf("entitlements" to owned)))
            "purchases", "transactions/verify" -> {
                val request = JsonParser.parseString(body).asJsonObject
                val purchase = request.get("purchase")?.asString?.let { JsonParser.parseString(it).asJsonObject }
                val token = purchase?.get("purchaseToken")?.asString
                if (token.isNullOrEmpty()) return send(exchange, 400, """{"error":"No purchase to verify"}""")
                if (token !in issued) return send(exchange, 400, """{"error":"Unknown purchase token"}""")
                if ("" !in owned) owned.add("")
                val expiration = System.currentTimeMillis() + period(request.get("productId")?.asString)
                if (call == "purchases") send(exchange, 200, gson.toJson(mapOf("entitlements" to owned)))
                else send(exchange, 200, gson.toJson(mapOf("status" to "active", "expiration" to expiration)))
            }
            "paywall" -> send(exchange, 200, sdkData.get("paywall").toString())
            "ads/config" -> send(exchange, 200, JsonObject().apply { add("config", sdkData.get("adConfig")) }.toString())
            "contact" -> {
                val request = JsonParser.parseString(body).asJsonObject
                val complete = listOf("name", "email", "message").all { !request.get(it)?.asString.isNullOrBlank() }
                send(exchange, 200, gson.toJson(mapOf("isSuccess" to complete)))
            }
            else -> send(exchange, 200, "{}")
        }
    }

    /** Product ids that the paywall offers, in its order. */
    fun skus(): List<String> = sdkData.getAsJsonArray("products").map { it.asJsonObject.get("productId").asString }

    /** The store's listing of a product (price text, period, trial), as the billing stand-in shows it. */
    fun product(productId: String): JsonObject? =
        sdkData.getAsJsonArray("products").map { it.asJsonObject }.firstOrNull { it.get("productId").asString == productId }

    private fun period(productId: String?): Long {
        val days = when (product(productId ?: "")?.get("subscriptionPeriod")?.asString) {
            "P1W" -> 7L
            "P1Y" -> 365L
            else -> 30L
        }
        return days * 24 * 3600 * 1000
    }

    private fun token(appId: String, customer: String): String {
        val encoder = Base64.getEncoder()
        val exp = System.currentTimeMillis() / 1000 + tokenLifetimeSeconds
        val header = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
        val payload = encoder.encodeToString(gson.toJson(mapOf("aid" to appId, "cid" to customer, "exp" to exp.toString())).toByteArray())
        return "$header.$payload."
    }

    /** The customer of the bearer token, or null when it is missing, unknown or past its time. */
    private fun customer(exchange: HttpExchange): String? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim() ?: return null
        val payload = token.split(".").getOrNull(1) ?: return null
        val claims = try {
            JsonParser.parseString(String(Base64.getDecoder().decode(payload))).asJsonObject
        } catch (e: IllegalArgumentException) {
            return null
        }
        val exp = claims.get("exp")?.asString?.toLongOrNull() ?: return null
        if (exp < System.currentTimeMillis() / 1000) return null
        return claims.get("cid")?.asString
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.contains("=") }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun send(exchange: HttpExchange, code: Int, text: String, type: String = "application/json; charset=utf-8") {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun resource(name: String): String =
        StandInServer::class.java.getResourceAsStream(name)!!.readBytes().toString(Charsets.UTF_8)
}
