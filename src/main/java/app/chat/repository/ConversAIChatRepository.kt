package app.chat.repository

import api.ChatApi
import app.chat.model.CompletionParams
import domain.ChatRepository
import usecase.GetApiKeyUseCase
import config.SetApiKeyLocalUseCase

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.io.IOException
import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

import model.ChatCompletionRequest

import org.json.JSONException
import org.json.JSONObject

class ConversAIChatRepository @Inject constructor(
    private val conversAIService: ChatApi,
    private val getApiKeyUseCase: GetApiKeyUseCase,
    private val setApiKeyLocalUseCase: SetApiKeyLocalUseCase
) : ChatRepository {

    /**
     * Posts params with stream = true (chat/completions when it has messages, else completions)
     * and emits the text of each `data:` line until `data: [DONE]`. Stopping the collection
     * cancels the HTTP call.
     */
    override fun streamResponse(scope: CoroutineScope, params: CompletionParams): Flow<String> = callbackFlow {
        val chat = params.messages.isNotEmpty()
        val call = if (chat) {
            conversAIService.requestChatCompletion(ChatCompletionRequest(CHAT_MODEL, messages = params.messages))
        } else {
            conversAIService.requestCompletion(ChatCompletionRequest(COMPLETION_MODEL, prompt = params.prompt))
        }
        val reader = scope.launch(Dispatchers.IO) {
            try {
                val response = call.execute()
                if (!response.isSuccessful) throw IOException("HTTP ${response.code()} ${response.message()}")
                response.body()!!.source().use { source ->
                    while (true) {
                        val line = source.readUtf8Line() ?: break
                        if (!line.startsWith("data:")) continue
                        if (line.removePrefix("data:").trim() == "[DONE]") break
                        val piece = if (chat) extractDeltaContent(line) else extractText(line)
                        if (piece.isNotEmpty()) send(piece)
                    }
                }
                close()
            } catch (e: Exception) {
                close(e)
            }
        }
        awaitClose {
            call.cancel()
            reader.cancel()
        }
    }

    // Takes the last comma-separated fragment holding a "text" key and parses it as a JSON object.
    private fun extractText(input: String): String {
        // Splitting on "[{" means only the segment after the last array-of-objects opener holding
        // a "text" key is searched.
        val parts = input.split("[{")

        val jsonIndex = parts.indexOfLast { it.contains("\"text\":") }

        // Only commas outside quoted strings split, so a text holding a comma stays whole.
        val lineArray: List<String> = if (jsonIndex != -1) {
            parts[jsonIndex].split(Regex(",(?=(?:[^\"\\\\]|\\\\.|\"(?:[^\"\\\\]|\\\\.)*\")*$)"))
        } else listOf()

        val lastJsonStart = lineArray.indexOfLast { it.contains("\"text\":") }

        if (lastJsonStart != -1) {
            try {
                // Wrapping restores the braces lost to splitting, so "text":"hi" becomes
                // {"text":"hi"} for Gson.
                val jsonString = "{${lineArray[lastJsonStart]}}"
                val gson = Gson()
                val jsonObject = gson.fromJson(jsonString, JsonObject::class.java)
                val whatUwant = jsonObject.get("text").asString
                return whatUwant
            } catch (e: Exception) {
                println(e.localizedMessage)
            }
        }

        // Reached when no fragment has a "text" key or parsing throws.
        return ""
    }

    private fun extractDeltaContent(jsonString: String): String {
        // Every "data: " occurrence is removed before parsing, not only a leading one.
        try {
            // Create a JSONObject
            val jsonObject = JSONObject(jsonString.replace("data: ", ""))

            // Access the "choices" array
            val choices = jsonObject.optJSONArray("choices")

            // Check if the choices array is not null or empty
            if (choices != null && choices.length() > 0) {
                // Only the first choice is read; the opt calls yield null instead of throwing.
                val firstChoice = choices.optJSONObject(0)
                val delta = firstChoice?.optJSONObject("delta")

                // Extract "content" from the "delta" object if it exists
                val content = delta?.optString("content")

                // Return the content if not null or empty, otherwise, return an empty string
                return if (!content.isNullOrEmpty()) content else ""
            } else {
                // Return an empty string if choices array is null or empty
                return ""
            }
        } catch (e: JSONException) {
            // Handle JSON parsing exception
            e.printStackTrace()
        }

        // Return an empty string in case of an exception
        return ""
    }

    private companion object {
        const val CHAT_MODEL = "gpt-3.5-turbo"
        const val COMPLETION_MODEL = "gpt-3.5-turbo-instruct"
    }
}
