/*
 * Starts the app. MainActivity gets its view models through Hilt's factory, creates one
 * PurchaseHelper in onCreate, and sets Compose content that wraps the navigation graph in
 * ConversAITheme. A MutableState mirrors the view model's dark-mode flow and is handed down to the
 * navigation together with the PurchaseHelper.
 */
package com.zentaro.conversai

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import app.paywall.PurchaseHelper
import app.ui.theme.ConversAITheme
import com.zentaro.conversai.ui.activity.AppNavigationContent
import com.zentaro.conversai.ui.activity.MainActivityViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The launcher activity. As the Hilt entry point of the activity component, its view models (and
 * those of the nav destinations) are built by the app's component graph.
 */
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    /**
     * This is lazy, so the component manager is built on first request, when the activity already
     * exists.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    private val viewModel: MainActivityViewModel by viewModels()

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's activity factory supplies the view models it knows and hands the others to the super
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is created on every onCreate, so a recreated activity gets a new helper bound
        // to the new instance.
        val purchaseHelper = PurchaseHelper(this)
        setContent {
            // Dark mode follows the stored setting; the settings switch writes this state too.
            val darkMode = remember { mutableStateOf(viewModel.darkModeState.value) }
            // Keyed on Unit, this effect starts one collector for the life of this composition.
            // remember seeds darkMode with the current value, so the first frame already uses the
            // stored mode.
            LaunchedEffect(Unit) { viewModel.darkModeState.collect { darkMode.value = it } }
            ConversAITheme(darkTheme = darkMode.value) {
                AppNavigationContent(darkMode, purchaseHelper)
            }
        }
    }
}
