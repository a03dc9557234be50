/*
 * Shows the saved-conversation history as a list in Compose, with a top bar that switches between
 * a title bar and a search field. Conversations, the dark-mode flag and a loading flag come from
 * the HistoryViewModel as collected state. A one-shot effect starts dark-mode observation and the
 * conversation fetch in the view model's scope. The screen shows one of three states in turn: a
 * spinning icon while loading, a list filtered by the search text, or an empty-state picture.
 * Deleting all conversations is driven by an "is_delete" flag in the SavedStateHandle, not by a
 * button here.
 */
package app.history.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.history.HistoryViewModel
import app.chat.IconTextRowContent as AppTopBar
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.theme.AppFontFamily
import app.ui.theme.ColorPalette

@Composable
fun HistoryScreen(
    navigateToChat: (String, String,List<String>?, String?) -> Unit,
    navigateToDeleteConversations: () -> Unit,
    model: HistoryViewModel = hiltViewModel(),
    savedStateHandle: SavedStateHandle? = null
) {

    // This runs during composition. It only does anything when a SavedStateHandle is passed and
    // its "is_delete" entry is true. Inside this screen, it is the only path that calls
    // deleteAllConversations.
    savedStateHandle?.getStateFlow("is_delete", false)?.collectAsState()?.value?.let { isDelete ->
        if (isDelete == true) {
            // The delete runs in viewModelScope, so it keeps going even if this screen leaves
            // composition.
            model.viewModelScope.launch {
                model.deleteAllConversations()
            }
            // The flag is consumed by removing its key right after the delete is launched, within
            // the same composition pass.
            savedStateHandle.remove<Boolean>("is_delete")
        }
    }

    val conversations by model.conversationsFlow.collectAsState()
    val darkModeFlow by model.darkModeFlow.collectAsState()
    // The asStateFlow call means isLoading is a MutableStateFlow. The screen only reads it.
    val loading by model.isLoading.asStateFlow().collectAsState()

    // The true key makes this effect run once each time the screen enters composition, not on
    // recompositions. The two launches are separate coroutines, so the dark-mode observation and
    // the fetch run side by side. Neither waits for the other.
    LaunchedEffect(true) {
        model.viewModelScope.launch {
            model.observeDarkMode()
        }

        model.viewModelScope.launch {
            model.fetchConversations()
        }
    }

    // When true, the search row replaces the title bar.
    var isSearchBar by remember {
        mutableStateOf(false)
    }

    // The list filter below always uses this text, even when the search row is hidden. Leaving
    // search mode does not clear it.
    var queryText by remember {
        mutableStateOf("")
    }

    // Drives both the search field's border colour and its background colour.
    var searchBarFocus by remember {
        mutableStateOf(false)
    }

    // The target value is rotationState minus 360. On the first frame rotationState is 0, so the
    // target and the start value are both -360. After the effect below runs, rotationState is -360
    // and the target becomes -720. The infinite animation then repeats from -360 to -720: one
    // counter-clockwise turn every 1000 ms at constant speed. The start and end angles look the
    // same, so the loop has no visible jump.
    var rotationState by remember { mutableStateOf(0f) }
    val rotation by animateFloatAsState(
        targetValue = rotationState - 360f,
        animationSpec = infiniteRepeatable(
            tween(
                durationMillis = 1000,
                delayMillis = 0,
                easing = LinearEasing
            )
        )
    )

    // Runs once on entry and moves the target so that the animation above actually has a distance
    // to cover.
    LaunchedEffect(Unit) {
        rotationState -= 360f
    }

    // The Column stacks the top bar (search or title) above the body, which is the loader, the
    // list or the empty state.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {

            // Search mode has a back arrow that only hides the search row. It does not reset
            // queryText.
            if (isSearchBar) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp)
                        .padding(top = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = {
                            isSearchBar = !isSearchBar
                        },
                        modifier = Modifier
                            .width(27.dp)
                            .height(27.dp)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.arrow_left),
                            modifier = Modifier.scale(1.6f, 1.9f),
                            contentDescription = null
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    // A minimum and maximum of 50 dp fix the field's height. weight(1f) lets the
                    // field take the width left after the arrow and spacer.
                    TextField(
                        value = queryText,
                        onValueChange = {
                            queryText = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 50.dp)
                            .heightIn(max = 50.dp)
                            .padding(end = 18.dp)
                            .weight(1f)
                            .border(
                                width = 1.dp,
                                color = if (searchBarFocus) ColorPalette.primary else Color.Transparent,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .onFocusChanged {
                                // Updating this state recomposes the field, so the primary-colour
                                // border and surface background appear only while it has focus.
                                searchBarFocus = it.isFocused
                            },
                        textStyle = TextStyle(
                            color = MaterialTheme.colors.onBackground,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFontFamily
                        ),
                        placeholder = {
                            searchPlaceholder()
                        },
                        shape = RoundedCornerShape(16.dp),
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = MaterialTheme.colors.onBackground,
                            backgroundColor = if (searchBarFocus) ColorPalette.surface else MaterialTheme.colors.background,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        )
                    )
                }
            } else {
                // AppTopBar is an import alias for IconTextRowContent. It gets an empty first
                // lambda, the app icon, the history title, the primary colour, and a trailing
                // lambda with the action buttons.
                AppTopBar(
                    {},
                    R.drawable.app_icon,
                    stringResource(R.string.history),
                    ColorPalette.primary
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Turns search mode on. The text field then shows whatever query was typed
                        // before.
                        IconButton(
                            onClick = {
                                isSearchBar = !isSearchBar
                            },
                            modifier = Modifier
                                .width(27.dp)
                                .height(27.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.search_vector),
                                modifier = Modifier.scale(1.6f, 1.9f),
                                contentDescription = null
                            )
                        }
                        Spacer(modifier = Modifier.width(15.dp))
                        // Opens the delete-conversations destination. The deletion itself happens
                        // above, only if the "is_delete" flag comes back set.
                        IconButton(
                            onClick = {
                                navigateToDeleteConversations()
                            },
                            modifier = Modifier
                                .width(27.dp)
                                .height(27.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.delete),
                                modifier = Modifier.scale(1.6f, 1.9f),
                                contentDescription = null
                            )
                        }
                    }
                }
            }


            // The rotation value is computed on every composition whether or not this branch is
            // shown. Only the loading branch applies it to an icon.
            if(loading){
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Spinning app icon while the history is being prepared
                    Icon(
                        painter = painterResource(id = R.drawable.app_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(150.dp)
                            .rotate(rotation),
                        tint = ColorPalette.primary
                    )
                }
            } else {
                // This checks the unfiltered list. If a query matches nothing, for example "abc"
                // against titles that lack it, the result is an empty LazyColumn, not the
                // empty-state picture.
                if (conversations.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(horizontal = 10.dp)
                            .padding(top = 10.dp),
                    ) {
                        // Filter the conversations based on the search text
                        val cachedList = conversations.filter { it.title.contains(queryText, ignoreCase = true) }
                        // Each id must be unique, because LazyColumn rejects duplicate keys. The
                        // index passed to invoke is the position in the filtered cachedList, not
                        // in conversations. It is found by a linear indexOf for each item shown.
                        items(cachedList, key = { it.id }) { conversation ->
                            with(HistoryItemSwipeContent(cachedList, model, navigateToChat)) { invoke(cachedList.indexOf(conversation)) }
                        }
                    }

                } else {
                    // Reached only when the view model's list is empty and loading has finished.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(20.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The dark-mode flag chooses between two drawables for the empty-state
                        // picture.
                        Image(
                            painter = painterResource(id = if(darkModeFlow) R.drawable.empty_list_dark else R.drawable.empty_list),
                            modifier = Modifier.size(200.dp),
                            contentDescription = null
                        )
                        // The heading and the line below it come from string resources. Their
                        // wording depends on the active locale.
                        Text(
                            text = stringResource(R.string.empty),
                            modifier = Modifier
                                .padding(top = 50.dp),
                            color = ColorPalette.primary,
                            style = TextStyle(
                                fontSize = 25.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFontFamily,
                                lineHeight = 25.sp
                            )
                        )
                        // This text uses the theme's onBackground colour, not the primary colour
                        // of the heading above, so it follows the light or dark theme.
                        Text(
                            text = stringResource(R.string.no_history),
                            modifier = Modifier
                                .padding(top = 15.dp),
                            color = MaterialTheme.colors.onBackground,
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AppFontFamily,
                                lineHeight = 25.sp
                            )
                        )
                    }
                }
            }



        }
    }
}
