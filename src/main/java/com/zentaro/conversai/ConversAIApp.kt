package com.zentaro.conversai

import app.injection.ConversAIBaseApplication

/**
 * The application named in the manifest; ConversAIBaseApplication builds its component graph.
 */
class ConversAIApp : ConversAIBaseApplication()
