// Part of the stand-in board service (not the real MLS service): what the board publishes while
// it runs, beyond its data files. A test (or a local run) sets it on a running server:
//   server.changes.publishRefValues(2, "The board renumbered some listings.")
//   server.changes.changePassword("agent1", "secret9")   (checked by BoardServer's sign-in check)
// BoardServer.answer() passes every answer through [BoardChanges.answer].
package standin.board

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.util.WeakHashMap

class BoardChanges {

    /** A reference-values version newer than the data files', once the board publishes one. */
    @Volatile
    var refValuesVersion: Long? = null
        private set

    /** What getVersionChange tells the user with the new version (blank: nothing). */
    @Volatile
    var versionMessage: String = ""
        private set

    /**
     * The board publishes new reference values: from now on every answer's status carries
     * [version] as "ver", and getVersionChange answers with it and [message].
     */
    fun publishRefValues(version: Long, message: String = "") {
        versionMessage = message
        refValuesVersion = version
    }

    /** Passwords the board changed since its data files, by user code (lower case). */
    val passwords = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The board gives [usercode] a new password: the one stored on a device no longer signs in. */
    fun changePassword(usercode: String, password: String) {
        passwords[usercode.lowercase()] = password
    }

    /** Back to the data files' version and passwords. */
    fun clear() {
        refValuesVersion = null
        versionMessage = ""
        passwords.clear()
    }

    /** One answer's payload ({"status": ..., ...}) as the board gives it after its changes. */
    fun answer(key: String, payload: JsonObject): JsonObject {
        val version = refValuesVersion ?: return payload
        val status = payload["status"] as? JsonObject ?: return payload
        if ((status["code"] as? JsonPrimitive)?.longOrNull ?: 0L != 0L) return payload
        val out = LinkedHashMap<String, JsonElement>(payload)
        if (key == "getVersionChange") {
            // The migration call itself carries no newer "ver": the app asks it once per change.
            out["newVersion"] = JsonPrimitive(version)
            out["message"] = JsonPrimitive(versionMessage)
        } else {
            out["status"] = JsonObject(status + ("ver" to JsonPrimitive(version)))
        }
        return JsonObject(out)
    }
}

private val boardChanges = WeakHashMap<BoardServer, BoardChanges>()

/** The changes published on this running server. */
val BoardServer.changes: BoardChanges
    get() = synchronized(boardChanges) { boardChanges.getOrPut(this) { BoardChanges() } }
