package api

import `in`.g0_2

import model.ChatCompletionRequest

import so.b_2

import uo.a_2
import uo.o_2
import uo.w_2

/**
 * Both endpoints take the same request type and differ only in relative path.
 */
interface ChatApi {
    @w_2
    @o_2("completions")
    fun requestCompletion(@a_2 request: ChatCompletionRequest): b_2<g0_2>
    
    @w_2
    @o_2("chat/completions")
    fun requestChatCompletion(@a_2 request: ChatCompletionRequest): b_2<g0_2>
}
