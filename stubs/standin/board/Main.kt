// Stand-in board service for tests and the README's start command, not the real MLS service.
// Start: java -cp <classes + kotlin-stdlib + kotlinx-serialization-json> standin.board.MainKt [port] [dataDir]
// (or -Dstandin.board.port=PORT -Dstandin.board.data=DIR); port 0 = a free port. Prints the base
// URL and the service URL, then serves until the process is stopped.
package standin.board

import java.io.File

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: System.getProperty("standin.board.port")?.toIntOrNull() ?: 0
    val dataDir = (args.getOrNull(1) ?: System.getProperty("standin.board.data"))?.let { File(it) }
    val server = BoardServer(dataDir).start(port)
    println("Stand-in board service: ${server.baseUrl}")
    println("Service URL: ${server.serviceUrl}")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
