// STAND-IN: replaces the app's two API hosts (the "chapter" host and the "owner" host), which can't
// be reached here. A small HTTP server inside the test JVM on 127.0.0.1 that serves only the
// endpoints the app calls, computed from a store loaded from stubs/backend/seed.json. Not app code.
package com.nordazo.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonNull
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.Collections
import java.util.concurrent.Executors

class Permission(var id: Int = 0, var name: String = "")

class NamedLink(var name: String = "", var link: String = "")

class User(
    var id: String = "", var name: String = "", var email: String = "", var profile_image: String = "",
    var chat_notify: String = "0", var event_notify: String = "0",
    var document_notify: String = "0", var message_alert_notify: String = "0",
    var permissions: MutableList<Permission> = mutableListOf(),
    var links: MutableList<NamedLink> = mutableListOf(),
    /** Bearer token; logout sets it to null, which ends it. */
    var token: String? = null,
) {
    fun flag(type: String): String? = when (type) {
        "chat_notify" -> chat_notify
        "event_notify" -> event_notify
        "document_notify" -> document_notify
        "message_alert_notify" -> message_alert_notify
        else -> null
    }

    fun setFlag(type: String, value: String) {
        when (type) {
            "chat_notify" -> chat_notify = value
            "event_notify" -> event_notify = value
            "document_notify" -> document_notify = value
            "message_alert_notify" -> message_alert_notify = value
            else -> throw IllegalArgumentException(type)
        }
    }
}

class Chat(
    var id: String = "", var sender_id: String = "", var receiver_id: String = "",
    var message: String = "", var is_read: String = "0",
)

class Event(
    var id: String = "", var name: String = "", var from_date: String = "", var to_date: String = "",
    var from_time: String = "", var to_time: String = "", var location: String = "",
    var chapter_name: String = "", var contact_info: String = "", var type: String = "",
    var ticket_link: String = "", var description: String = "", var image: String = "",
) {
    fun isPast(today: LocalDate = LocalDate.now()): Boolean = LocalDate.parse(to_date).isBefore(today)
}

class Category(var id: String = "", var name: String = "")

class Partner(
    var id: Int = 0, var title: String = "", var description: String = "", var email: String = "",
    var phone: String = "", var website: String = "", var images: MutableList<String> = mutableListOf(),
    var created_at: String = "", var updated_at: String = "", var vip_category_id: String = "",
)

/** One attendance scan: [user_id] was scanned by [scanned_by]. */
class Scan(var user_id: String = "", var scanned_by: String = "")

/** Everything the stand-in serves. Read or change it only while holding its lock (see [BackendStub.locked]). */
class Store(
    var users: MutableList<User> = mutableListOf(),
    var chats: MutableList<Chat> = mutableListOf(),
    var events: MutableList<Event> = mutableListOf(),
    var attendees: MutableMap<String, MutableList<String>> = linkedMapOf(),
    var scans: MutableList<Scan> = mutableListOf(),
    var configuration: MutableMap<String, String> = linkedMapOf(),
    var ownerConfiguration: MutableMap<String, String> = linkedMapOf(),
    var categories: MutableList<Category> = mutableListOf(),
    var partners: MutableList<Partner> = mutableListOf(),
    var alphaLinks: MutableList<NamedLink> = mutableListOf(),
    var donationLinks: MutableList<NamedLink> = mutableListOf(),
) {
    fun user(id: String): User? = users.firstOrNull { it.id == id }
    fun userByToken(token: String?): User? = if (token.isNullOrEmpty()) null else users.firstOrNull { it.token == token }
    fun event(id: String): Event? = events.firstOrNull { it.id == id }
    fun attendeesOf(eventId: String): MutableList<String> = attendees.getOrPut(eventId) { mutableListOf() }

    fun replaceWith(s: Store) {
        users = s.users; chats = s.chats; events = s.events; attendees = s.attendees; scans = s.scans
        configuration = s.configuration; ownerConfiguration = s.ownerConfiguration; categories = s.categories
        partners = s.partners; alphaLinks = s.alphaLinks; donationLinks = s.donationLinks
    }
}

object BackendStub {
    private class ApiError(val code: Int, override val message: String) : Exception(message)
    private class Req(val params: Map<String, String>, val user: User?) {
        val me: User get() = user!!
    }
    private class Reply(val data: Any?, val message: String = "Success")
    private class Route(val method: String, val auth: Boolean, val run: Store.(Req) -> Reply)

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /** The data; synchronize on it (or use [locked]) to read or change it. */
    val store = Store()

    @Volatile private var base: String? = null

    /** The paths asked for since the last reset, in order, e.g. "chapter/user/get". */
    val served: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Base URL of the chapter host (starts the server if needed). */
    val chapterUrl: String get() = start() + "chapter/"

    /** Base URL of the owner host (starts the server if needed). */
    val ownerUrl: String get() = start() + "owner/"

    /** Starts the server once per JVM; returns "http://127.0.0.1:<port>/". */
    @Synchronized
    fun start(): String {
        base?.let { return it }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        server.createContext("/") { handle(it) }
        server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        server.start()
        return "http://127.0.0.1:${server.address.port}/".also { base = it }
    }

    /** Reloads the whole store from the seed file (system property `backend.seed`, else stubs/backend/seed.json). */
    fun reset() {
        val file = File(System.getProperty("backend.seed") ?: "stubs/backend/seed.json")
        check(file.isFile) { "backend seed not found: ${file.absolutePath}" }
        val seed = gson.fromJson(file.readText(), Store::class.java)
        synchronized(store) { store.replaceWith(seed) }
        served.clear()
    }

    fun <T> locked(block: Store.() -> T): T = synchronized(store) { store.block() }

    fun user(id: String): User? = locked { user(id) }

    fun tokenValid(token: String): Boolean = locked { userByToken(token) != null }

    fun addChat(senderId: String, receiverId: String, isRead: String, message: String = "Hello"): Chat = locked {
        val id = (chats.maxOfOrNull { it.id.toLongOrNull() ?: 0L } ?: 0L) + 1
        Chat(id.toString(), senderId, receiverId, message, isRead).also { chats.add(it) }
    }

    // ---- JSON shapes ----

    private fun profile(u: User) = linkedMapOf("id" to u.id, "name" to u.name, "email" to u.email, "profile_image" to u.profile_image)

    private fun fullUser(u: User) = linkedMapOf<String, Any?>(
        "id" to u.id, "name" to u.name, "email" to u.email, "profile_image" to u.profile_image,
        "chat_notify" to u.chat_notify, "event_notify" to u.event_notify,
        "document_notify" to u.document_notify, "message_alert_notify" to u.message_alert_notify,
        "role" to mapOf("permission" to u.permissions), "links" to u.links,
    )

    private fun Store.eventJson(e: Event, me: User) = gson.toJsonTree(e).asJsonObject.apply {
        val list = attendeesOf(e.id)
        addProperty("attendees", me.id in list)
        addProperty("attendees_cnt", list.size)
    }

    private fun partnerJson(p: Partner) = gson.toJsonTree(p).asJsonObject.apply {
        remove("vip_category_id")
        addProperty("state", 1)
        add("deleted_at", JsonNull.INSTANCE)
        add("params", JsonNull.INSTANCE)
    }

    // ---- parameters ----

    private fun Req.need(name: String): String =
        params[name]?.takeIf { it.isNotBlank() } ?: throw ApiError(422, "The $name field is required")

    private fun Req.positive(name: String): Int =
        need(name).trim().toIntOrNull()?.takeIf { it > 0 } ?: throw ApiError(422, "The $name must be a positive integer")

    private fun <T> List<T>.page(page: Int, limit: Int): List<T> =
        drop(((page - 1).toLong() * limit).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()).take(limit)

    private fun Store.findEvent(id: String) = event(id) ?: throw ApiError(404, "Event not found")

    private fun parse(s: String?): Map<String, String> = try {
        s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }
    } catch (e: IllegalArgumentException) {
        throw ApiError(422, "Malformed parameters")
    }

    // ---- endpoints (path without leading slash → route) ----

    private val routes: Map<String, Route> = mapOf(
        "chapter/user/get" to Route("GET", true) { r ->
            val id = r.params["id"]
            if (id == null) Reply(fullUser(r.me))
            else Reply(profile(user(id.trim()) ?: throw ApiError(404, "User not found")))
        },
        "chapter/notify_new" to Route("POST", true) { r ->
            val type = r.need("type")
            val current = r.me.flag(type) ?: throw ApiError(422, "The selected type is invalid")
            val value = if (current == "1") "0" else "1"
            r.me.setFlag(type, value)
            Reply(mapOf("type" to type, "value" to value), "Notification setting updated")
        },
        "chapter/logout" to Route("POST", true) { r -> r.me.token = null; Reply(null, "Logged out") },
        "chapter/configuration" to Route("GET", true) { Reply(configuration) },
        "chapter/user/chat/receiver/reply/list" to Route("GET", true) { r ->
            val limit = r.positive("limit")
            val page = r.positive("page")
            val mine = chats.filter { it.sender_id == r.me.id || it.receiver_id == r.me.id }
            Reply(mine.sortedByDescending { it.id.toLongOrNull() ?: 0L }.page(page, limit))
        },
        "chapter/events" to Route("GET", true) { r ->
            val today = LocalDate.now()
            val list = when (r.need("order_by")) {
                "upcoming" -> events.filter { !it.isPast(today) }.sortedBy { it.from_date + it.from_time }
                "past" -> events.filter { it.isPast(today) }.sortedByDescending { it.from_date + it.from_time }
                else -> throw ApiError(422, "The selected order_by is invalid")
            }
            Reply(list.map { eventJson(it, r.me) })
        },
        "chapter/event" to Route("GET", true) { r -> Reply(eventJson(findEvent(r.need("event_id")), r.me)) },
        "chapter/event/attendies" to Route("GET", true) { r ->
            Reply(attendeesOf(findEvent(r.need("event_id")).id).mapNotNull { user(it) }.map { profile(it) })
        },
        "chapter/event/attend" to Route("POST", true) { r ->
            val event = findEvent(r.need("event_id"))
            if (event.isPast()) throw ApiError(422, "Event is over")
            val list = attendeesOf(event.id)
            if (r.me.id in list) Reply(null, "Already going")
            else { list.add(r.me.id); Reply(null, "You are going to ${event.name}") }
        },
        "chapter/event/attended" to Route("POST", true) { r ->
            val scanned = user(r.need("user_id").trim()) ?: throw ApiError(404, "Invalid QR code")
            scans.add(Scan(scanned.id, r.me.id))
            Reply(mapOf("id" to scanned.id, "name" to scanned.name), "Attendance marked for ${scanned.name}")
        },
        "chapter/donation-links" to Route("GET", true) { Reply(donationLinks) },
        "owner/configuration" to Route("GET", false) { Reply(ownerConfiguration) },
        "owner/get_vip_categories_new" to Route("GET", false) { Reply(categories) },
        "owner/get_vip_partners" to Route("GET", false) { r ->
            val category = r.positive("vip_category_id").toString()
            val page = r.positive("page")
            val limit = r.positive("limit")
            Reply(partners.filter { it.vip_category_id == category }.page(page, limit).map { partnerJson(it) })
        },
        "owner/getAlphaLinks" to Route("GET", false) { Reply(alphaLinks) },
    )

    init {
        reset()
    }

    private fun envelope(code: Int, message: String, data: Any?): String =
        gson.toJson(linkedMapOf("code" to code, "status" to (code == 200), "message" to message, "data" to data))

    private fun handle(ex: HttpExchange) {
        served += ex.requestURI.path.trim('/')
        val (code, body) = try {
            val route = routes[ex.requestURI.path.trim('/')] ?: throw ApiError(404, "Not found")
            if (!ex.requestMethod.equals(route.method, ignoreCase = true)) throw ApiError(405, "Method not allowed")
            val params = parse(ex.requestURI.rawQuery) + parse(String(ex.requestBody.readBytes(), Charsets.UTF_8))
            val token = ex.requestHeaders.getFirst("Authorization")?.trim()
                ?.let { Regex("^Bearer\\s+(\\S+)$", RegexOption.IGNORE_CASE).find(it)?.groupValues?.get(1) }
            synchronized(store) { // the answer is serialised under the lock too
                val user = store.userByToken(token)
                if (route.auth && user == null) throw ApiError(401, "Unauthenticated")
                val reply = route.run(store, Req(params, user))
                200 to envelope(200, reply.message, reply.data)
            }
        } catch (e: ApiError) {
            e.code to envelope(e.code, e.message, null)
        } catch (e: Exception) {
            500 to envelope(500, "Server error: $e", null)
        }
        val bytes = body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
