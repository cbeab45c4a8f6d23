package app.api.request

/** The Play install referrer string. */
data class QueryRequest(val referrer: String)
