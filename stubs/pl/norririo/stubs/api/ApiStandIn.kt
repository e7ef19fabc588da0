// Stands in for the app's API server: a small HTTP server on localhost that answers the app's calls
// from the files of a data folder. The guide's items: GET /update/items answers the folder's
// items.json; their media: GET /media/<name> answers the folder's media/<name>, the map's raster
// tiles GET /tiles/<z>/<x>/<y>.png the folder's tiles/<z>/<x>/<y>.png; the app's pages (about the
// app, accessibility statement, privacy policy): GET /pages/<slug> answers the folder's
// pages/<slug>.html; the weather forecast: GET /weather/forecast answers forecast.json
// (ForecastHandler); route finding: FindRouteHandler. Another call is one more line in init.
package pl.norririo.stubs.api

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class ApiStandIn(private val dataFolder: File, port: Int = 0) {

    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)

    init {
        answer("/update/items") { File(dataFolder, "items.json").readIfFile() }
        answer("/media/") { File(dataFolder, it.requestURI.path.removePrefix("/")).readIfFile() }
        answer("/tiles/") { File(dataFolder, it.requestURI.path.removePrefix("/")).readIfFile() }
        answer("/pages/") { File(dataFolder, it.requestURI.path.removePrefix("/") + ".html").readIfFile() }
        server.createContext("/route/find", FindRouteHandler())
        server.createContext("/weather/forecast", ForecastHandler(dataFolder))
    }

    /** The base URL the app is pointed at (its `treespot.apiUrl`). */
    val url: String get() = "http://localhost:${server.address.port}"

    /** Answers the requests under [path] with the bytes [respond] gives, or 404 when it gives null. */
    fun answer(path: String, respond: (HttpExchange) -> ByteArray?) {
        server.createContext(path) { exchange ->
            exchange.use {
                val body = respond(it)
                if (body == null) {
                    it.sendResponseHeaders(404, -1)
                } else {
                    it.sendResponseHeaders(200, body.size.toLong())
                    it.responseBody.write(body)
                }
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun File.readIfFile() = takeIf { it.isFile }?.readBytes()
}

/** Starts the stand-in: `ApiStandIn <data folder> [port]` (port 0 or none: any free port). */
fun main(args: Array<String>) {
    val standIn = ApiStandIn(File(args[0]), args.getOrNull(1)?.toInt() ?: 0).start()
    println("API stand-in at ${standIn.url} serving ${File(args[0]).absolutePath}")
}
