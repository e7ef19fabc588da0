// Stands in for the API server's route finding: GET /route/find?type=FOOT|BIKE&points=lat,lng;lat,lng…
// answers a route that joins the given points in order by straight segments: its points, its length
// in metres (great-circle distances) and its duration in seconds at the type's speed.
package pl.norririo.stubs.api

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class FindRouteHandler : HttpHandler {

    override fun handle(exchange: HttpExchange) = exchange.use {
        val query = it.requestURI.rawQuery.orEmpty().split('&').filter { p -> '=' in p }
            .associate { p -> p.substringBefore('=') to URLDecoder.decode(p.substringAfter('='), "UTF-8") }
        val speed = SPEEDS[query["type"]]
        val points = query["points"]?.split(';')?.map { p -> p.split(',').map(String::toDouble) }
        if (speed == null || points == null || points.size < 2) {
            it.sendResponseHeaders(400, -1)
            return@use
        }
        val length = points.zipWithNext { a, b -> distance(a, b) }.sum()
        val body = """{"length":$length,"duration":${length / speed},"points":[${
            points.joinToString(",") { p -> """{"latitude":${p[0]},"longitude":${p[1]}}""" }
        }]}""".toByteArray()
        it.sendResponseHeaders(200, body.size.toLong())
        it.responseBody.write(body)
    }

    /** Haversine distance in metres between two [latitude, longitude] points. */
    private fun distance(a: List<Double>, b: List<Double>): Double {
        val dLat = Math.toRadians(b[0] - a[0])
        val dLng = Math.toRadians(b[1] - a[1])
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a[0])) * cos(Math.toRadians(b[0])) * sin(dLng / 2).pow(2)
        return 2 * 6_371_008.8 * asin(sqrt(h))
    }

    private companion object {
        /** Metres a second: 5 km/h on foot, 15 km/h by bike. */
        val SPEEDS = mapOf("FOOT" to 5 / 3.6, "BIKE" to 15 / 3.6)
    }
}
