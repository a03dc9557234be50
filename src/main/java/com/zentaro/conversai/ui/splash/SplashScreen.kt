/*
 * Shows the splash while SplashViewModel loads and then navigates once. The LaunchedEffect is
 * keyed on isLoading, so it runs again when loading ends, and only then reads onboardingSeenState
 * to pick the destination.
 */
package com.zentaro.conversai.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zentaro.conversai.R

/**
 * Shows the app icon until the onboarding flag is loaded, then leaves for the home screen when the
 * onboarding was seen and for the welcome screen when it was not.
 */
@Composable
fun SplashScreen(
    navigateToStartChat: () -> Unit,
    navigateToWelcome: () -> Unit,
    model: SplashViewModel = hiltViewModel()
) {
    // Reading .value during composition subscribes this composable, so the change of
    // isLoadingState to false recomposes it and restarts the effect.
    val isLoading = model.isLoadingState.value
    LaunchedEffect(isLoading) {
        if (!isLoading) {
            // onboardingSeenState must already hold its loaded value before isLoadingState turns
            // false; otherwise the welcome path is taken.
            if (model.onboardingSeenState.value) navigateToStartChat() else navigateToWelcome()
        }
    }
    // The screen is filled with primaryVariant, which the theme uses as the screen background, so
    // the splash matches the screens that follow.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.primaryVariant),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.app_icon),
            contentDescription = stringResource(R.string.app_name),
            modifier = Modifier.size(96.dp)
        )
    }
}
