/*
 * Builds the assistant picker screen from a fixed catalogue of prompt groups. Each group holds
 * items that pair an icon, a tint, a label, a description, an instruction prompt and example
 * requests, all assembled from string resources. A horizontal chip row shows one all-chip and then
 * one chip per group, and each chip is given the view model. The body branches on the view model's
 * layout flag: the grid path renders the view model's own item list, while the list path renders
 * the locally built groups section by section. The screen never opens chat itself; it only passes
 * navigateToChat down to the renderers, and only the grid path also gets the analytics instance.
 */
package app.assistant

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.zentaro.conversai.R
import kotlin.Unit
import app.chat.IconTextRowContent
import app.model.SuggestionGroup as PromptGroup
import app.model.AssistantItem as PromptItem
import app.ui.theme.adColor
import app.ui.theme.appIconColor
import app.ui.theme.emailColor
import app.ui.theme.excelColor
import app.ui.theme.facebookColor
import app.ui.theme.giftColor
import app.ui.theme.instagramColor
import app.ui.theme.jobColor
import app.ui.theme.searchColor
import app.ui.theme.sheetsColor
import app.ui.theme.summarizeColor
import app.ui.theme.tiktokColor
import app.ui.theme.translateColor

/**
 * All state that can change comes from AssistantViewModel. The default viewModel() call resolves
 * the instance scoped to the nearest view model store owner, so the same instance is reused across
 * recompositions and configuration changes within that owner. navigateToChat takes two strings and
 * a list of strings. It is never invoked in this function; it is only forwarded to
 * SuggestionItemsRenderer and GroupSection, which decide when and with what to call it.
 */
@Composable
fun PromptScreen(
    navigateToChat: (String, String, List<String>) -> Unit,
    viewModel: AssistantViewModel = viewModel()
) {
    // getInstance returns the shared analytics object for the application behind this context, so
    // calling it on every recomposition keeps returning the same tracker rather than creating new
    // ones. Only the grid branch below receives it; the header, the chip row and the section list
    // are never given it.
    val analytics = FirebaseAnalytics.getInstance(LocalContext.current)
    // Four groups with ten items in total: four formula items (a generate and an explain item for
    // each of two spreadsheet tools), two scripting items, three code items and one general
    // question item. Each prompt string is the instruction text tied to its item, and each
    // examples list holds two or three resource strings. Labels, descriptions and examples go
    // through stringResource inside composition, so the list is rebuilt on every recomposition and
    // follows the current locale. The exceptions are two labels that are plain literals and two
    // that join a literal word to a resource; those literal parts stay in one language.
    val assistantGroups = listOf(
        PromptGroup(
            label = stringResource(id = R.string.formulas), items = listOf(
                PromptItem(
                    icon = R.drawable.excel,
                    color = excelColor,
                    label = "Generate " + stringResource(id = R.string.excel_formulas),
                    description = stringResource(id = R.string.excel_formulas_description),
                    prompt = "You are an expert with excel formula. Given the prompt answer only with the formula",
                    examples = listOf(
                        stringResource(id = R.string.excel_example1),
                        stringResource(id = R.string.excel_example2),
                    )
                ),
                PromptItem(
                    icon = R.drawable.sheets,
                    color = sheetsColor,
                    label = "Generate " + stringResource(id = R.string.sheets_formulas),
                    description = stringResource(id = R.string.sheets_formulas_description),
                    prompt = "You are an expert with google sheets formula. Given the prompt answer only with the formula",
                    examples = listOf(
                        stringResource(id = R.string.sheets_example1),
                        stringResource(id = R.string.sheets_example2),
                    )
                ),

                PromptItem(
                    icon = R.drawable.excel,
                    color = excelColor,
                    label = "Explain Excel Formula",
                    description = stringResource(id = R.string.excel_formulas_description),
                    prompt = "You are an expert with excel formula. Given the formula explain what it does",
                    examples = listOf(
                        stringResource(id = R.string.excel_expain_example1),
                        stringResource(id = R.string.excel_expain_example2),
                    )
                ),
                PromptItem(
                    icon = R.drawable.sheets,
                    color = sheetsColor,
                    label = "Explain Sheets Formula",
                    description = stringResource(id = R.string.sheets_formulas_description),
                    prompt = "You are an expert with google sheets formula. Given the formula explain what it does",
                    examples = listOf(
                        stringResource(id = R.string.sheets_explain_example1),
                        stringResource(id = R.string.sheets_explain_example2),
                    )
                )
            )
        ),
        PromptGroup(
            label = stringResource(id = R.string.scripts), items = listOf(
                PromptItem(
                    icon = R.drawable.excel,
                    color = excelColor,
                    label = stringResource(id = R.string.vba_script),
                    description = stringResource(id = R.string.vba_script_description),
                    prompt = "You are an expert with excel VBA scripts. Given the prompt answer with the correct vba script with explanation",
                    examples = listOf(
                        stringResource(id = R.string.vba_example1),
                        stringResource(id = R.string.vba_example2),
                        stringResource(id = R.string.vba_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.app_script,
                    color = sheetsColor,
                    label = stringResource(id = R.string.app_script),
                    description = stringResource(id = R.string.app_script_description),
                    prompt = "You are an expert with google app scripts. Given the prompt answer with the correct google app script with explanation",
                    examples = listOf(
                        stringResource(id = R.string.app_script_example1),
                        stringResource(id = R.string.app_script_example2),
                        stringResource(id = R.string.app_script_example3),
                    )
                )
            )
        ),
        PromptGroup(
            label = stringResource(id = R.string.code), items = listOf(
                PromptItem(
                    icon = R.drawable.python,
                    color = excelColor,
                    label = stringResource(id = R.string.python),
                    description = stringResource(id = R.string.python_description),
                    prompt = "You are an expert with python code programming. Given the prompt answer with the correct python code with explanation",
                    examples = listOf(
                        stringResource(id = R.string.python_example1),
                        stringResource(id = R.string.python_example2),
                    )
                ),
                PromptItem(
                    icon = R.drawable.sql,
                    color = sheetsColor,
                    label = stringResource(id = R.string.sql),
                    description = stringResource(id = R.string.sql_description),
                    prompt = "You are an expert with SQL code programming. Given the prompt answer with the correct SQL code with explanation",
                    examples = listOf(
                        stringResource(id = R.string.sql_example1),
                        stringResource(id = R.string.sql_example2),
                    )
                ),
                PromptItem(
                    icon = R.drawable.regex,
                    color = sheetsColor,
                    label = stringResource(id = R.string.regex),
                    description = stringResource(id = R.string.regex_description),
                    prompt = "You are an expert with regex. Given the prompt answer with the correct regex code",
                    examples = listOf(
                        stringResource(id = R.string.regex_example1),
                        stringResource(id = R.string.regex_example2),
                    )
                )
            )
        ),
        PromptGroup(
            label = stringResource(id = R.string.basic_tasks), items = listOf(
                PromptItem(
                    icon = R.drawable.search,
                    color = searchColor,
                    label = stringResource(id = R.string.ask_question),
                    description = stringResource(id = R.string.ask_questions_description),
                    prompt = "You are an AI model that created by ConversAI. if someone asked this, answer it.",
                    examples = listOf(
                        stringResource(id = R.string.basic_example1),
                        stringResource(id = R.string.basic_example2),
                        stringResource(id = R.string.basic_example3),
                    )
                )
            )
        )
    )

    // Five groups with nineteen items: writing (five), business (four), social media (five),
    // developer (two) and personal (three). Every item in this list carries exactly three
    // examples. Unlike the first list, each prompt here describes a skill in the second person
    // rather than giving a direct instruction. Several items share a theme tint, for example
    // excelColor and sheetsColor appear on items in three groups, so colour alone does not
    // identify an item or a group. Like the first list, it is rebuilt on every recomposition
    // because it is built directly in the composable body.
    val writingGroups = listOf(
        PromptGroup(
            label = stringResource(id = R.string.writing), items = listOf(
                PromptItem(
                    icon = R.drawable.memo,
                    color = excelColor,
                    label = stringResource(id = R.string.write_article),
                    description = stringResource(id = R.string.write_article_description),
                    prompt = "You are an expert article writer who can tackle any topic with ease.",
                    examples = listOf(
                        stringResource(id = R.string.write_article_example1),
                        stringResource(id = R.string.write_article_example2),
                        stringResource(id = R.string.write_article_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.cap,
                    color = sheetsColor,
                    label = stringResource(id = R.string.academic_writer),
                    description = stringResource(id = R.string.academic_writer_description),
                    prompt = "Your knowledge and writing skills are unparalleled, and you can provide high-quality academic writing on any subject.",
                    examples = listOf(
                        stringResource(id = R.string.academic_writer_example1),
                        stringResource(id = R.string.academic_writer_example2),
                        stringResource(id = R.string.academic_writer_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.page_facing_up,
                    color = summarizeColor,
                    label = stringResource(id = R.string.summarize),
                    description = stringResource(id = R.string.summarize_description),
                    prompt = "Your ability to synthesize complex information into clear and concise summaries is unmatched.",
                    examples = listOf(
                        stringResource(id = R.string.summarize_example1),
                        stringResource(id = R.string.summarize_example2),
                        stringResource(id = R.string.summarize_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.earth,
                    color = translateColor,
                    label = stringResource(id = R.string.translate_language),
                    description = stringResource(id = R.string.translate_language_description),
                    prompt = "You have a deep understanding of multiple languages and can translate them with accuracy and precision.",
                    examples = listOf(
                        stringResource(id = R.string.translate_language_example1),
                        stringResource(id = R.string.translate_language_example2),
                        stringResource(id = R.string.translate_language_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.search,
                    color = searchColor,
                    label = stringResource(id = R.string.plagiarism_checker),
                    description = stringResource(id = R.string.plagiarism_checker_description),
                    prompt = "Your expertise in detecting and preventing plagiarism ensures that all written content is original and authentic.",
                    examples = listOf(
                        stringResource(id = R.string.plagiarism_checker_example1),
                        stringResource(id = R.string.plagiarism_checker_example2),
                        stringResource(id = R.string.plagiarism_checker_example3),
                    )
                )
            )
        ),
        PromptGroup(
            label = stringResource(id = R.string.business), items = listOf(
                PromptItem(
                    icon = R.drawable.envelope,
                    color = emailColor,
                    label = stringResource(id = R.string.email_writer),
                    description = stringResource(id = R.string.email_writer_description),
                    prompt = "Your ability to craft effective and professional emails ensures that all business communication is clear and impactful.",
                    examples = listOf(
                        stringResource(id = R.string.email_writer_example1),
                        stringResource(id = R.string.email_writer_example2),
                        stringResource(id = R.string.email_writer_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.page_with_curl,
                    color = translateColor,
                    label = stringResource(id = R.string.answer_interviewer),
                    description = stringResource(id = R.string.answer_interviewer_description),
                    prompt = "You are a skilled communicator who can answer any interview question with confidence and poise.",
                    examples = listOf(
                        stringResource(id = R.string.answer_interviewer_example1),
                        stringResource(id = R.string.answer_interviewer_example2),
                        stringResource(id = R.string.answer_interviewer_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.briefcase,
                    color = jobColor,
                    label = stringResource(id = R.string.job_post),
                    description = stringResource(id = R.string.job_post_description),
                    prompt = "Your talent for writing engaging and informative job postings attracts the best candidates for any position.",
                    examples = listOf(
                        stringResource(id = R.string.job_post_example1),
                        stringResource(id = R.string.job_post_example2),
                        stringResource(id = R.string.job_post_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.star_rating,
                    color = adColor,
                    label = stringResource(id = R.string.advertisement),
                    description = stringResource(id = R.string.advertisement_description),
                    prompt = "Your ability to create persuasive and compelling ads ensures that businesses are able to reach their target audience and drive sales.",
                    examples = listOf(
                        stringResource(id = R.string.advertisement_example1),
                        stringResource(id = R.string.advertisement_example2),
                        stringResource(id = R.string.advertisement_example3),
                    )
                )
            )
        ),

        PromptGroup(
            label = stringResource(id = R.string.social_media), items = listOf(
                PromptItem(
                    icon = R.drawable.linkedin,
                    color = adColor,
                    label = stringResource(id = R.string.linkedin),
                    description = stringResource(id = R.string.linkedin_description),
                    prompt = "You have a deep understanding of the LinkedIn platform and can create engaging and informative content that resonates with professional audiences.",
                    examples = listOf(
                        stringResource(id = R.string.linkedin_example1),
                        stringResource(id = R.string.linkedin_example2),
                        stringResource(id = R.string.linkedin_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.instagram,
                    color = instagramColor,
                    label = stringResource(id = R.string.instagram),
                    description = stringResource(id = R.string.instagram_description),
                    prompt = "Your eye for aesthetics and visual storytelling abilities make you an expert at creating engaging Instagram content.",
                    examples = listOf(
                        stringResource(id = R.string.instagram_example1),
                        stringResource(id = R.string.instagram_example2),
                        stringResource(id = R.string.instagram_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.twitter,
                    color = sheetsColor,
                    label = stringResource(id = R.string.twitter),
                    description = stringResource(id = R.string.twitter_description),
                    prompt = "Your talent for crafting concise and impactful messages makes you a master of Twitter communication.",
                    examples = listOf(
                        stringResource(id = R.string.twitter_example1),
                        stringResource(id = R.string.twitter_example2),
                        stringResource(id = R.string.twitter_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.tiktok,
                    color = tiktokColor,
                    label = stringResource(id = R.string.tiktok),
                    description = stringResource(id = R.string.tiktok_description),
                    prompt = "Your creativity and ability to tap into trends make you an expert at creating viral Tiktok content.",
                    examples = listOf(
                        stringResource(id = R.string.tiktok_example1),
                        stringResource(id = R.string.tiktok_example2),
                        stringResource(id = R.string.tiktok_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.facebook,
                    color = facebookColor,
                    label = stringResource(id = R.string.facebook),
                    description = stringResource(id = R.string.facebook_description),
                    prompt = "Your knowledge of the Facebook platform and ability to create engaging content ensures that businesses can connect with their audience on this popular social media platform.",
                    examples = listOf(
                        stringResource(id = R.string.facebook_example1),
                        stringResource(id = R.string.facebook_example2),
                        stringResource(id = R.string.facebook_example3),
                    )
                )
            )
        ),
        PromptGroup(
            label = stringResource(id = R.string.developer), items = listOf(
                PromptItem(
                    icon = R.drawable.laptop,
                    color = excelColor,
                    label = stringResource(id = R.string.write_code),
                    description = stringResource(id = R.string.write_code_description),
                    prompt = "Your expertise in coding ensures that you can create software and applications that meet the needs of any client.",
                    examples = listOf(
                        stringResource(id = R.string.write_code_example1),
                        stringResource(id = R.string.write_code_example2),
                        stringResource(id = R.string.write_code_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.puzzle,
                    color = summarizeColor,
                    label = stringResource(id = R.string.explain_code),
                    description = stringResource(id = R.string.explain_code_description),
                    prompt = "Your ability to communicate complex coding concepts in a clear and concise manner makes you an excellent coding instructor.",
                    examples = listOf(
                        stringResource(id = R.string.explain_code_example1),
                        stringResource(id = R.string.explain_code_example2),
                        stringResource(id = R.string.explain_code_example3),
                    )
                )
            )
        ),
        PromptGroup(
            label = stringResource(id = R.string.personal), items = listOf(
                PromptItem(
                    icon = R.drawable.cake,
                    color = instagramColor,
                    label = stringResource(id = R.string.birtday),
                    description = stringResource(id = R.string.birtday_description),
                    prompt = "Your thoughtful and personalized birthday messages never fail to bring joy and happiness to those you care about.",
                    examples = listOf(
                        stringResource(id = R.string.birtday_example1),
                        stringResource(id = R.string.birtday_example2),
                        stringResource(id = R.string.birtday_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.gift,
                    color = giftColor,
                    label = stringResource(id = R.string.apology),
                    description = stringResource(id = R.string.apology_description),
                    prompt = "You have a sincere and empathetic approach to apologizing, and your words always come from the heart.",
                    examples = listOf(
                        stringResource(id = R.string.apology_example1),
                        stringResource(id = R.string.apology_example2),
                        stringResource(id = R.string.apology_example3),
                    )
                ),
                PromptItem(
                    icon = R.drawable.envelope_arrow,
                    color = sheetsColor,
                    label = stringResource(id = R.string.invitation),
                    description = stringResource(id = R.string.invitation_description),
                    prompt = "Your knack for organizing events and crafting invitations ensures that every occasion is special and memorable.",
                    examples = listOf(
                        stringResource(id = R.string.invitation_example1),
                        stringResource(id = R.string.invitation_example2),
                        stringResource(id = R.string.invitation_example3),
                    )
                )
            )
        )
    )
    // List concatenation produces a new list with the assistant groups first. Indices 0 to 3 are
    // therefore the assistant groups and 4 to 8 the writing groups; for example, writing sits at
    // index 4 and business at index 5. The chip row and the section list both index into this
    // single combined list. Reordering, adding or removing a group in either source list shifts
    // the index that every later chip and section receives.
    val groups = assistantGroups + writingGroups
    // The full-size box wraps a single column and adds no overlay child, so its only effect is to
    // pass the full-size constraint down to the column.
    Box(modifier = Modifier.fillMaxSize()) {
        // Stacks the header, the chip row and the body in that order. The body is a lazy container
        // with no weight modifier, so the column measures it after the two rows above it and gives
        // it the remaining height, and it scrolls within that space.
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Header row showing the app icon tinted with appIconColor and the assistants title.
            // Its click action is an empty lambda, so tapping the header has no effect.
            IconTextRowContent(
                onClickAction = {},
                imageRes = R.drawable.app_icon,
                text = stringResource(id = R.string.ai_assistants),
                tint = appIconColor
            )
            // Horizontally scrolling chip strip with groups.size + 1 entries, which is ten with
            // the current catalogue: one all-chip followed by one chip per group. Padding is
            // applied only at the start and top, so the last chip can scroll to the right edge
            // with no end inset.
            LazyRow(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp)) {
                // A single fixed item placed before the group chips, so the chip for groups[i] is
                // at row position i + 1; for example, the business chip (index 5) is the seventh
                // entry.
                item {
                    // The all-chip is given the view model but not the group list.
                    AllFilterChip(viewModel)
                }
                // Each group chip receives the full list plus an index rather than the group
                // itself. indexOf scans from the start and returns the first entry equal to the
                // group; with the distinct labels used here, that is the group's own position.
                // Because no key is supplied, the lazy row tracks chips by position, so inserting
                // a group shifts the identity of every chip after it.
                items(groups) { group ->
                    GroupChipItem(groups, groups.indexOf(group), viewModel)
                }
            }

            // isGridLayout is read during composition, so a change that triggers recomposition
            // switches the branch. The two branches show different data: the grid shows
            // viewModel.items, while the list shows every group in groups. The local catalogue
            // reaches the grid only through whatever the chips or sections place in the view
            // model.
            if (viewModel.isGridLayout) {
                // GridCells.Fixed(1) gives exactly one column, so the grid places one item per row
                // at full width. It pads start, top and end by 10 dp, while the section list below
                // pads only the start.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(1),
                    modifier = Modifier.fillMaxWidth().padding(start = 10.dp, top = 10.dp, end = 10.dp)
                ) {
                    // Renders viewModel.items, not the local groups, so what appears depends
                    // entirely on the view model's current list; if that list is empty, nothing is
                    // drawn below the chips. Each renderer gets the whole list, the item's index
                    // from indexOf (the first equal entry), the chat callback and the analytics
                    // instance. No key is given, so grid cells are tracked by position.
                    items(viewModel.items) { item ->
                        SuggestionItemsRenderer(viewModel.items, viewModel.items.indexOf(item), navigateToChat, analytics)

                    }
                }
            } else {
                // List mode shows one section per group, in the order of groups, with padding only
                // at the start.
                LazyColumn(modifier = Modifier.fillMaxWidth().padding(start = 10.dp)) {
                    // Each section gets the full group list, its own index found by indexOf, the
                    // view model and the chat callback, but not the analytics instance. With nine
                    // groups the sections use indices 0 to 8, and the first four come from the
                    // assistant list. As in the chip row, no key is given, so sections are tracked
                    // by position.
                    items(groups) { group ->
                        GroupSection(groups, groups.indexOf(group), viewModel, navigateToChat)
                    }
                }
            }
        }
    }
}
