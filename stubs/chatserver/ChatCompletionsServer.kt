// Stand-in for the chat-completions API that api.ChatApi calls (OpenAI-style `POST chat/completions` and
// `POST completions` with "stream": true). It runs on this machine and streams back a reply computed from the
// request it got, in `data: {...}` lines ending with `data: [DONE]`. The app reaches it when the system property
// network.NetworkModule.BASE_URL_PROPERTY ("conversai.api.baseUrl") holds its baseUrl.
package chatserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class ChatCompletionsServer(port: Int = 0, private val chunkDelayMillis: Long = 20) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The bodies of the requests received, oldest first. */
    val requests = CopyOnWriteArrayList<String>()

    val baseUrl: String
        get() = "http://${server.address.address.hostAddress}:${server.address.port}/v1/"

    init {
        server.createContext("/v1/chat/completions") { exchange -> answer(exchange, chat = true) }
        server.createContext("/v1/completions") { exchange -> answer(exchange, chat = false) }
        server.executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "chat-stand-in").apply { isDaemon = true } }
    }

    fun start(): ChatCompletionsServer {
        server.start()
        return this
    }

    override fun close() {
        server.stop(0)
    }

    private fun answer(exchange: HttpExchange, chat: Boolean) {
        try {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            requests.add(body)
            val request = JsonParser.parseString(body).asJsonObject
            val question = if (chat) lastUserMessage(request) else request.get("prompt")?.asString.orEmpty()
            exchange.responseHeaders.add("Content-Type", "text/event-stream")
            // Always answers 200 with an event stream, whatever the request's "stream" flag or
            // credentials; the real API needs an API key (401 without one) and sends one JSON
            // object when "stream" is false.
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { out ->
                for (piece in pieces(reply(question))) {
                    val choice = JsonObject()
                    choice.addProperty("index", 0)
                    if (chat) {
                        choice.add("delta", JsonObject().apply { addProperty("content", piece) })
                    } else {
                        choice.addProperty("text", piece)
                    }
                    // A chunk here has only object, model and choices; real chunks also carry an
                    // id and a created time, and each choice has a finish_reason that is set on
                    // the last chunk.
                    val chunk = JsonObject()
                    chunk.addProperty("object", if (chat) "chat.completion.chunk" else "text_completion")
                    chunk.addProperty("model", request.get("model")?.asString.orEmpty())
                    chunk.add("choices", JsonArray().apply { add(choice) })
                    out.write("data: $chunk\n\n".toByteArray(Charsets.UTF_8))
                    out.flush()
                    Thread.sleep(chunkDelayMillis)
                }
                out.write("data: [DONE]\n\n".toByteArray(Charsets.UTF_8))
                out.flush()
            }
        } catch (e: IOException) {
            // The app stopped reading (stop generating): nothing more to send.
        } finally {
            exchange.close()
        }
    }

    private fun lastUserMessage(request: JsonObject): String {
        val messages = request.getAsJsonArray("messages") ?: return ""
        return messages.map { it.asJsonObject }
            .lastOrNull { it.get("role")?.asString == "user" }
            ?.get("content")?.asString.orEmpty()
    }

    companion object {
        /** The answer to a question: the question quoted back with a few facts about it, in Markdown. */
        fun reply(question: String): String {
            val words = question.split(Regex("\\s+")).filter { it.isNotEmpty() }
            return "**You asked:** ${question.trim()}\n\n" +
                "- Words: ${words.size}\n" +
                "- Backwards: `${question.trim().reversed()}`\n"
        }

        /** The reply cut after each space and line end, the way an answer arrives in pieces. */
        fun pieces(text: String): List<String> = Regex("[^ \n]*[ \n]*").findAll(text).map { it.value }.filter { it.isNotEmpty() }.toList()

        @JvmStatic
        fun main(args: Array<String>) {
            val server = ChatCompletionsServer(args.getOrNull(0)?.toInt() ?: 0).start()
            println(server.baseUrl)
            Thread.currentThread().join()
        }
    }
}
