/*
 * Holds the support screen's fixed icon and text pieces as composable lambdas in one object, so
 * each is built once and the same instance is handed to screen slots on every recomposition. Each
 * lambda reads its label through stringResource while composing, so the text follows the current
 * locale. Lambdas with a RowScope receiver fit slots that supply a row scope, such as button
 * content. The rest fit plain composable slots.
 */
package com.cyrelix.vpn.ui.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cyrelix.vpn.R

internal object ComposableSingletonsSupportScreen {
    /**
     * Search prompt row: a muted magnifier icon, a 10 dp gap and muted hint text, centred
     * vertically inside 16 dp side padding and 12 dp top and bottom padding.
     */
    val searchRow: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null description leaves the icon unannounced, and the hint text beside it carries
            // the meaning.
            Icon(
                imageVector = Icons.Rounded.Search,
                contentDescription = null,
                tint = SupportMuted,
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = stringResource(R.string.support_search_chats),
                color = SupportMuted,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
    /**
     * With no tint given, the icon takes the content colour of the slot that encloses it.
     */
    val newRequestIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = stringResource(R.string.support_new_request),
        )
    }
    /**
     * White tint and no description, so any accessible label must come from the surrounding
     * control.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ArrowBack,
            contentDescription = null,
            tint = Color.White,
        )
    }
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = stringResource(R.string.support_close_tooltip),
            tint = SupportMuted,
        )
    }
    /**
     * The receiver type lets this be passed where content runs in a RowScope.
     */
    val attachPhotoIcon: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Image,
            contentDescription = stringResource(R.string.support_attach_photo),
        )
    }
    val removeAttachmentIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Delete,
            contentDescription = stringResource(R.string.support_remove_attachment),
            tint = SupportMuted,
        )
    }
    val closeConfirmText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.support_close_confirm))
    }
    val cancelText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.support_close_cancel))
    }
    /**
     * The title text is fixed to white rather than taking the theme colour.
     */
    val closeDialogTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.support_close_dialog_title),
            color = Color.White,
        )
    }

}
