/*
 * Hands out the Application wherever the graph asks for a Context, so every consumer gets the
 * application-wide context.
 */
package module

import android.app.Application
import android.content.Context

/**
 * Provides the application as the Context of the component graph.
 */
class ApplicationModule(private val application: Application) {
    fun provideContext(): Context = application
}
