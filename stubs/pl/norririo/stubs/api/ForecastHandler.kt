package pl.norririo.stubs.api

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.File

/**
 * Stands in for the forecast call of the app's API server, which the weather engine's WeatherApi
 * makes as GET <weather url>forecast?lat=&lon=&radius=. Answers with forecast.json from
 * [dataFolder], the same file for every position; 404 when the folder has no such file.
 */
class ForecastHandler(private val dataFolder: File) : HttpHandler {

    override fun handle(exchange: HttpExchange) {
        try {
            val file = File(dataFolder, "forecast.json")
            if (exchange.requestMethod != "GET" || !file.isFile) {
                exchange.sendResponseHeaders(404, -1)
                return
            }
            val body = file.readBytes()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
        } finally {
            exchange.close()
        }
    }
}
