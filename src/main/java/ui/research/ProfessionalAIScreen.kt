/*
 * Shows a scrollable list of professional assistant personas, each with a heading and a card, and
 * routes a tap either to an upgrade flow or to a chat. On first composition it asks the injected
 * view model to run its pro-access check. The card click handler and the enabled flag both read
 * the view model's isChecking state and the card's isPro flag. The chosen card's title, prompt and
 * suggested questions go to the caller through navigateToChat.
 */
package ui.research

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.startchat.StartChatViewModel
import app.chat.IconTextRowContent
import components.ProItemCard
import model.AgentCard
import model.AgentGroup
import app.ui.theme.ColorPalette
import theme.appFontFamily

/**
 * The two navigation lambdas are supplied by the caller, while the view model defaults to the
 * Hilt-scoped instance for the current navigation destination.
 */
@Composable
fun ProfessionalAIScreen(
    navigateToChat: (String, String, List<String>) -> Unit,
    navigateToUpgrade: () -> Unit,
    viewModel: StartChatViewModel = hiltViewModel()
) {

    // The Unit key makes this effect launch once when the screen enters composition, so
    // recompositions do not call checkProAccess again.
    LaunchedEffect(Unit) {
        viewModel.checkProAccess()
    }

    val context = LocalContext.current
    val analytics = FirebaseAnalytics.getInstance(context)

    // The list is rebuilt on each recomposition because it is a plain local value, and the group
    // titles come from stringResource, which must be called inside a composable. There are four
    // groups, each holding exactly one card. The third card passes no isPro argument, so its value
    // is whatever AgentCard declares as the default.
    val professionalsAgents = listOf(
        AgentGroup(
            title = stringResource(R.string.accountant),
            cards = listOf(
                AgentCard(
                    drawable = R.drawable.accountant,
                    color = ColorPalette.primary,
                    title = "Accountant AI",
                    description = "I can can question about taxes",
                    prompt = "You are a professional accountant specializing US federal and state tax laws. Answer the question as precisely as possible.",
                    prompts = listOf(
                        "How can I optimize my tax returns while staying compliant with current tax laws?",
                        "What strategies can I use to improve my business's cash flow management?"
                    ),
                    isPro = true,
                )
            )
        ),
        AgentGroup(
            title = stringResource(R.string.lawyer),
            cards = listOf(
                AgentCard(
                    drawable = R.drawable.lawyer,
                    color = ColorPalette.primary,
                    title = "Lawyer AI",
                    description = "I'll be your personal Lawyer AI",
                    prompt = "I can answer any question about the Law",
                    prompts = listOf(
                        "What should I consider when drafting a contract to protect my interests in a partnership?",
                        "How can I ensure that my intellectual property rights are fully protected?"
                    ),
                    isPro = true,
                )
            )
        ),
        AgentGroup(
            title = stringResource(R.string.pychologist),
            cards = listOf(
                AgentCard(
                    drawable = R.drawable.pychologist,
                    color = ColorPalette.primary,
                    title = "AI Pychologist",
                    description = "I'll guide you to understand the human mind",
                    prompt = "You are a professional pychologist from. Help me understand the mind and the pychology. Answer me accurately and in a way that I can easily understand.",
                    prompts = listOf(
                        "What coping strategies would you suggest for managing work-related stress effectively?",
                        "How can I improve my emotional resilience in challenging situations?"
                    ),
                )
            )
        ),
        AgentGroup(
            title = stringResource(R.string.financial_advisor),
            cards = listOf(
                AgentCard(
                    drawable = R.drawable.financial_advisor,
                    color = ColorPalette.primary,
                    title = "AI financial advisor",
                    description = "Ill help you with your financial education journey",
                    prompt = "You are a professional financial advisor. Your job is to make me wealthy. Answer the question so that I can become financially educated to become wealthy.",
                    prompts = listOf(
                        "What investment options would you recommend for building a diversified portfolio for retirement?",
                        "How can I balance paying off debt and saving for future financial goals?"
                    ),
                    isPro = true,
                )
            )
        )
    )

    // The Box fills the whole screen and holds a single full-size Column, which centers its
    // children horizontally and stacks them from the top.
    Box(modifier = Modifier.fillMaxSize()) {
        // Content
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The header row shows the app icon and the localized screen title, tinted with the
            // palette's inverted color.
            IconTextRowContent(
                onClickAction = { },
                imageRes = R.drawable.app_icon,
                text = stringResource(R.string.professional_ai),
                tint = ColorPalette.inverted
            )

            // The list takes the full width with a small horizontal inset, and the bottom padding
            // keeps the last card clear of the screen edge.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, bottom = 24.dp)
            ) {
                // Only the first card of each group is read. This works because every group built
                // above holds one card, while a group with an empty cards list would throw here.
                items(professionalsAgents) { group ->
                    val card = group.cards[0]

                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp, start = 5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A weight of 1f lets the heading take all remaining width in the row, and
                        // a line height equal to the font size keeps wrapped headings tight.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = group.title,
                            color = MaterialTheme.colorScheme.onBackground,
                            style = TextStyle(
                                fontWeight = FontWeight.W700,
                                fontSize = 25.sp,
                                lineHeight = 25.sp,
                                fontFamily = appFontFamily
                            )
                        )
                    }

                    // The 15dp spacer separates the group heading from its card.
                    Spacer(modifier = Modifier.height(15.dp))
                    // The click branch and the enabled flag use the same expression. For the
                    // accountant card, where isPro is true, an isChecking value of false opens the
                    // upgrade screen, while true falls through to the chat.
                    ProItemCard(
                        icon = card.drawable,
                        color = card.color,
                        title = card.title,
                        description = card.description,
                        onClick = {
                            if (!viewModel.isChecking.value && card.isPro) {
                                navigateToUpgrade()
                            } else {
                                // The arguments follow the lambda's (String, String, List<String>)
                                // order, which is the display title, then the persona prompt, then
                                // the suggested questions.
                                navigateToChat(card.title, card.prompt, card.prompts)
                            }
                        },
                        enabled = !viewModel.isChecking.value && card.isPro
                    )
                }
            }
        }
    }
}
