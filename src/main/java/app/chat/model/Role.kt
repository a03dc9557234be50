/*
 * Declared in the order system, user, assistant; PromptMessage defaults to user.
 */
package app.chat.model

/**
 * Lower-case constants so that Gson writes the role names the chat-completions API expects.
 */
enum class Role {
    system,
    user,
    assistant
}
