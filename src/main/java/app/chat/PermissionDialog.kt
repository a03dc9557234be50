/*
 * A stateless alert with a title, a message and a single OK button; the caller decides when it
 * appears and hides it from inside onDismiss.
 */
package app.chat

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zentaro.conversai.R

/**
 * Tells the user that scanning text needs the camera and pictures; any way out calls onDismiss.
 */
@Composable
fun PermissionDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.permission_required)) },
        text = { Text(stringResource(R.string.permission_camera_storage)) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } }
    )
}
