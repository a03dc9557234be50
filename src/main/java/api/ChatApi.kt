/*
 * Retrofit interface that POSTs a ChatCompletionRequest to two relative endpoints and returns the
 * raw response body, marked for streamed reading.
 */
package api

import okhttp3.ResponseBody

import model.ChatCompletionRequest

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming

interface ChatApi {
    @Streaming
    @POST("completions")
    fun requestCompletion(@Body request: ChatCompletionRequest): Call<ResponseBody>
    
    @Streaming
    @POST("chat/completions")
    fun requestChatCompletion(@Body request: ChatCompletionRequest): Call<ResponseBody>
}
