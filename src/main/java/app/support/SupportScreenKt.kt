/*
 * Builds a customer support chat screen with Jetpack Compose: a list of conversations, an open
 * conversation with a text and attachment composer, and a dialog for closing a conversation with a
 * rating. SupportScreen owns all screen state in holders it creates once and keeps across
 * recompositions. It passes those holders to task and lambda objects that receive
 * SupportRepository, while the smaller composables only read plain values and report events
 * through callbacks. Read markers persist in the support_read_state SharedPreferences file through
 * markConversationRead, and they are loaded again whenever the screen composes with a different
 * Context. Each composable follows the same pattern: it builds a changed-bits mask from its
 * arguments, then either emits its content or calls composer.T, and finally registers a restart
 * object that holds its original arguments. The plain helpers at the end merge message lists,
 * refresh conversation summaries and read picked files for upload.
 */
package app.support

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.j0_2
import app.callbacks.ScreenRestart
import app.callbacks.WideBackLambda
import app.cards.ActionCardLambda
import app.cards.HeaderLambda
import app.cards.PlaceholderLambda
import app.cards.RatingLambda
import app.data.SupportRepository
import app.dialogs.DialogRestart
import app.dialogs.StateUpdateLambda
import app.effects.SyncConversationsEffect
import app.layout.LayoutInfo
import app.lists.ListLambda
import app.lists.TopicMenuLambda
import app.panels.PanelLambda
import app.panels.TopicChipLambda
import app.theme.Dimensions
import app.tiles.ConversationItemRestart
import app.tiles.MessageBubbleLambda
import app.toggles.ToggleLambda
import com.cyrelix.vpn.data.api.SupportAttachmentDto
import com.cyrelix.vpn.data.api.SupportConversationDto
import com.cyrelix.vpn.data.api.SupportMessageDto
import com.cyrelix.vpn.data.api.SupportUploadFile
import com.srsconglomerate.cyrelix.R
import app.transform.n0
import app.billing2.k0_2
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.regex.Pattern
import app.clipboard.p1_2
import o1.h0_2
import q0.b3_2
import q0.e0_2
import q0.f3_2
import q0.g0_2
import q0.g2_2
import q0.i3_2
import q0.j3_2
import q0.x1_2
import q0.x2_2
import q0.z0_2
import v0.l2_2
import v0.o1_2
import v0.t0_2
import v0.x0_2
import z.l0
import z.p0_2
import z.q0_2

/**
 * Fill color for the conversation panel, the list header card, the close dialog and the topic
 * menu.
 */
@JvmField
val accentColor: Long = h0_2.d(4279637787L)

/**
 * Background for action cards, the round icon button, the topic chip, the input field container
 * and every bubble not sent by the customer.
 */
@JvmField
val textColor: Long = h0_2.d(4279177235L)

/**
 * Highlight color, used by customer bubbles, the primary action button, the new-conversation
 * button, the unread badge, the chip border and two accent slots of the input field colors.
 */
@JvmField
val bubbleColor: Long = h0_2.d(4291361347L)

/**
 * Secondary text color for the loading and empty notices, timestamps, message previews, the header
 * subtitle and input placeholders.
 */
@JvmField
val mutedTextColor: Long = h0_2.d(4287269514L)

/**
 * Rounded shape built from 28, used by the conversation panel and the close dialog.
 */
@JvmField
val largeShape: f0.d_2 = f0.e_2.a(28)

/**
 * Rounded shape built from 16, shared by action cards, message bubbles, attachment cards, input
 * fields and the topic chip.
 */
@JvmField
val mediumShape: f0.d_2 = f0.e_2.a(16)

/**
 * Draws a card with a thin border whose inner content comes from ActionCardLambda(label, onClick),
 * using textColor and mediumShape.
 */
fun SupportActionButton(label: String, onClick: () -> Unit, composer: v0.q_2, changed: Int) {
    composer.b0(1269446263)
    // Each parameter has its own 3-bit slot: label sets 4 when composer.f reports a change and 2
    // when it does not, and onClick sets 32 or 16 in the same way. If both are unchanged and bit 0
    // of changed is clear, dirty and 0x13 equals 0x12 (18). That is the one case where composer.Q
    // may skip the body and composer.T runs instead.
    val dirty = (if (composer.f(label)) 4 else 2) or changed or (if (composer.h(onClick)) 32 else 16)
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        val border = a.a_2.b(1f, o1.r_2.b(0.1f, o1.r_2.c))
        val content = d1.e_2.e(1917812562, ActionCardLambda(label, onClick), composer)
        x2_2.a(null, mediumShape, textColor, 0L, 0.0f, 0.0f, border, content, composer, 14156208, 57)
    } else {
        composer.T()
    }
    // The restart object receives the original label, onClick and changed, so this call can be
    // repeated on its own with the same inputs.
    val restartScope: o1_2? = composer.t()
    if (restartScope != null) {
        restartScope.d = ActionCardLambda(label, onClick, changed, 2)
    }
}

/**
 * Wraps the open-conversation UI in a largeShape panel filled with accentColor, and
 * ConversationPanelLambda lays out the actual rows from the values and callbacks it receives.
 * SupportScreen passes compact as false in the wide layout and true in the narrow one.
 * conversation is null whenever the selected id matches no loaded conversation, which includes the
 * state where no conversation is selected.
 */
fun ConversationContent(
    conversation: SupportConversationDto?,
    messages: List<SupportMessageDto>,
    topics: List<SupportTopic>,
    topicKey: String,
    draft: String,
    attachments: List<PendingAttachment>,
    showDetails: Boolean,
    submitting: Boolean,
    compact: Boolean,
    onTopicChange: (String) -> Unit,
    onDraftChange: (String) -> Unit,
    onCreate: () -> Unit,
    onSend: () -> Unit,
    onCloseClick: () -> Unit,
    onPickAttachments: () -> Unit,
    onRemoveAttachment: (PendingAttachment) -> Unit,
    onToggleDetails: () -> Unit,
    onBack: () -> Unit,
    modifier: h1.s_2,
    composer: v0.q_2,
    changed: Int
) {
    composer.b0(-1783578468)
    // Each compared parameter adds the higher bit of its slot when the composer reports a change.
    // For example, conversation adds 4 or 2, messages 32 or 16 and topics 256 or 128, and so on up
    // to submitting, which adds 8388608 or 4194304. compact and the callbacks not listed here get
    // no comparison of their own.
    val dirty = changed or (if (composer.f(conversation)) 4 else 2) or (if (composer.h(messages)) 32 else 16) or
        (if (composer.h(topics)) 256 else 128) or (if (composer.f(topicKey)) 2048 else 1024) or
        (if (composer.f(draft)) 16384 else 8192) or (if (composer.h(attachments)) 131072 else 65536) or
        (if (composer.g(showDetails)) 1048576 else 524288) or (if (composer.g(submitting)) 8388608 else 4194304)
    // The second mask covers the later parameters. The constant 0xdb0c06 fills the slots of
    // parameters that are not compared, and modifier lands at 67108864 or 33554432. Those modifier
    // bits are shifted down again when the panel is drawn.
    val extraDirty = 0xdb0c06 or (if (composer.h(onCreate)) 32 else 16) or (if (composer.h(onSend)) 256 else 128) or
        (if (composer.h(onPickAttachments)) 16384 else 8192) or (if (composer.f(modifier)) 67108864 else 33554432)
    // The body is skipped only when bit 0 of dirty is clear and both masks match their
    // all-unchanged patterns: 306783378 for the first block and 38347922 for the second.
    if (composer.Q(dirty and 1, (0x12492493 and dirty) != 306783378 || (0x2492493 and extraDirty) != 38347922)) {
        val content = d1.e_2.e(
            -654752735,
            ConversationPanelLambda(
                conversation, compact, onBack, onCloseClick, submitting, messages, topics, topicKey,
                onTopicChange, draft, onDraftChange, attachments, onPickAttachments, onCreate, onSend,
                onRemoveAttachment, showDetails, onToggleDetails
            ),
            composer
        )
        // (extraDirty shr 24) and 0xe moves the modifier's change bits into the first slot of the
        // panel's own mask. For example, 67108864 shr 24 is 4, so a changed modifier reaches
        // x2_2.a as changed.
        x2_2.a(
            modifier, largeShape, accentColor, 0L, 0.0f, 0.0f, null, content, composer,
            ((extraDirty shr 24) and 0xe) or 0xc001b0, 120
        )
    } else {
        composer.T()
    }
    // The restart object keeps the caller's changed value rather than the computed masks, so a
    // restarted call recomputes every comparison from scratch.
    val restartScope: o1_2? = composer.t()
    if (restartScope != null) {
        restartScope.d = ConversationContentRestart(
            conversation, messages, topics, topicKey, draft, attachments, showDetails, submitting, compact,
            onTopicChange, onDraftChange, onCreate, onSend, onCloseClick, onPickAttachments, onRemoveAttachment,
            onToggleDetails, onBack, modifier, changed
        )
    }
}

/**
 * Shows the close-conversation dialog, with content supplied by RatingLambda and two buttons built
 * by DialogButtonLambda with indices 0 and 1, both given the submitting flag. onDismiss is wired
 * twice: once as the dialog's own dismiss handler and once to the dismiss button. SupportScreen
 * calls this only while its showCloseDialog holder is true.
 */
fun ConversationActions(
    rating: Int,
    submitting: Boolean,
    onRatingChange: (Int) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    composer: v0.q_2,
    changed: Int
) {
    composer.b0(107401380)
    // Only rating, submitting and onConfirm are compared here. The slots for onRatingChange and
    // onDismiss come solely from the caller's changed value, which SupportScreen passes as the
    // constant 3456.
    val dirty = changed or (if (composer.d(rating)) 4 else 2) or (if (composer.g(submitting)) 32 else 16) or
        (if (composer.h(onConfirm)) 16384 else 8192)
    // 0x2493 selects bit 0 and the low bit of each of the five parameter slots, and 9362 (0x2492)
    // is the pattern where every one of those slots reads unchanged.
    if (composer.Q(dirty and 1, (dirty and 0x2493) != 9362)) {
        val confirmButton = d1.e_2.e(-46866196, DialogButtonLambda(onConfirm, submitting, 0), composer)
        val dismissButton = d1.e_2.e(379688302, DialogButtonLambda(onDismiss, submitting, 1), composer)
        val ratingContent = d1.e_2.e(-1127963599, RatingLambda(onRatingChange, rating), composer)
        g2_2.a(
            onDismiss, confirmButton, null, dismissButton, SupportComposables.dialogTitle, ratingContent,
            largeShape, accentColor, 0L, 0L, 0L, 0.0f, null, composer, 115018806, 15892
        )
    } else {
        composer.T()
    }
    val restartScope: o1_2? = composer.t()
    if (restartScope != null) {
        restartScope.d = DialogRestart(rating, submitting, onRatingChange, onDismiss, onConfirm, changed)
    }
}

/**
 * Builds a full-width row with spacing 10 that holds a round icon button and a weighted action
 * button, both sized by Dimensions.buttonSize. The icon button calls onIconClick. The action
 * button runs onCreate while conversation is null and onClose otherwise, and its label comes from
 * HeaderLambda(3, conversation).
 */
fun ConversationInputRow(
    conversation: SupportConversationDto?,
    busy: Boolean,
    iconEnabled: Boolean,
    actionEnabled: Boolean,
    onIconClick: () -> Unit,
    onCreate: () -> Unit,
    onClose: () -> Unit,
    composer: v0.q_2,
    changed: Int
) {
    composer.b0(-2013819059)
    // conversation's slot is computed only when the caller left bits 6 empty; otherwise the
    // caller's bits are used as given.
    val dirty = (if ((changed and 6) == 0) changed or (if (composer.f(conversation)) 4 else 2) else changed) or
        (if (composer.g(busy)) 32 else 16) or (if (composer.g(iconEnabled)) 256 else 128) or
        (if (composer.g(actionEnabled)) 2048 else 1024) or (if (composer.h(onIconClick)) 16384 else 8192) or
        (if (composer.h(onCreate)) 131072 else 65536) or (if (composer.h(onClose)) 1048576 else 524288)
    if (composer.Q(dirty and 1, (0x92493 and dirty) != 599186)) {
        val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
        val rowPolicy: q0_2 = p0_2.a(z.j_2.g(10f), h1.d_2.o, composer, 6)
        val rowHash = composer.T.hashCode()
        val rowLocals = composer.l()
        val rowModifier = h1.a_2.c(fillWidth, composer)
        val nodeFactory = g2.i_2.b
        // The composer.d0() here is matched by the composer.p(true) at the end of this branch.
        // composer.S chooses between composer.k(nodeFactory) and composer.n0(), so moving either
        // call without its partner breaks the layout nesting.
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        v0.x_2.A(rowPolicy, g2.i_2.e, composer)
        v0.x_2.A(rowLocals, g2.i_2.d, composer)
        val setHash = g2.i_2.f
        // The row hash is written again on creation, or whenever the value stored in the composer
        // differs from rowHash.
        if (composer.S || composer.N() != rowHash) {
            s.c_2.i(rowHash, composer, rowHash, setHash)
        }
        v0.x_2.A(rowModifier, g2.i_2.c, composer)
        // Both flags must allow it. For example, busy true with iconEnabled true still disables
        // the icon button.
        val iconButtonEnabled = !busy && iconEnabled
        val buttonSize = Dimensions.buttonSize
        val iconModifier = androidx.compose.foundation.layout.d_2.d(
            androidx.compose.foundation.layout.d_2.m(h1.p_2.f, buttonSize),
            buttonSize
        )
        val circle = f0.e_2.a
        val white = o1.r_2.c
        val cardColor = textColor
        // Starts false and becomes true only when the row is idle and actionEnabled is set, so a
        // busy row always shows a disabled action.
        var actionButtonEnabled = false
        val iconColors = q0.n_2.a(cardColor, white, 0L, 0L, composer, 12)
        val noPadding = 0f
        val zeroPadding = l0(noPadding, noPadding, noPadding, noPadding)
        val iconBorder = a.a_2.b(1f, o1.r_2.b(0.14f, white))
        g2_2.b(
            onIconClick, iconModifier, iconButtonEnabled, circle, iconColors,
            q0.n_2.b(noPadding, 0.0f, 0.0f, 0.0f, 0.0f, 30), iconBorder, zeroPadding,
            SupportComposables.headerIcon, composer, ((dirty shr 12) and 0xe) or 0x30d80030, 256
        )
        val action = if (conversation == null) onCreate else onClose
        if (!busy && actionEnabled) {
            actionButtonEnabled = true
        }
        // The constant weight 1 always passes this check; a weight of zero or less would reach
        // a0.a_2.a with this message.
        if (!(1.0f > 0.0)) {
            a0.a_2.a("invalid weight; must be greater than zero")
        }
        val actionModifier = androidx.compose.foundation.layout.d_2.d(LayoutWeightElement(1.0f, true), buttonSize)
        val actionShape = Dimensions.buttonShape
        val black = o1.r_2.b
        g2_2.b(
            action, actionModifier, actionButtonEnabled, actionShape,
            q0.n_2.a(bubbleColor, black, 0L, 0L, composer, 12),
            q0.n_2.b(noPadding, 0.0f, 0.0f, 0.0f, 0.0f, 30), null, null,
            d1.e_2.e(-274147678, HeaderLambda(3, conversation), composer), composer, 805309440, 448
        )
        // Closes the row node opened at the start of this branch.
        composer.p(true)
    } else {
        composer.T()
    }
    // The restart object receives every argument plus the caller's original changed value.
    val restartScope: o1_2? = composer.t()
    if (restartScope != null) {
        restartScope.d = InputRowRestart(
            conversation, busy, iconEnabled, actionEnabled, onIconClick, onCreate, onClose, changed
        )
    }
}

/**
 * Lays out the list pane as a box. The box holds a column (header card, a 10-unit spacer, then the
 * loading notice, the empty notice or the scrolling list) followed by a circular button that calls
 * onNewConversation. onNewConversation and modifier get no change bits of their own; their slots
 * come only from the caller's changed value.
 */
fun MessageList(
    conversations: List<SupportConversationDto>,
    selectedId: String?,
    readState: Map<String, String>,
    loading: Boolean,
    onSelect: (String) -> Unit,
    onNewConversation: () -> Unit,
    modifier: h1.s_2,
    composer: v0.q_2,
    changed: Int
) {
    // Alignment shared by the loading and empty notices, so both appear centered in the space
    // below the header.
    val center: h1.k = h1.d_2.j
    composer.b0(-433867641)
    val dirty = changed or (if (composer.h(conversations)) 4 else 2) or (if (composer.f(selectedId)) 32 else 16) or
        (if (composer.h(readState)) 256 else 128) or (if (composer.g(loading)) 2048 else 1024) or
        (if (composer.h(onSelect)) 16384 else 8192)
    if (composer.Q(dirty and 1, (0x92493 and dirty) != 599186)) {
        val boxPolicy: n0 = z.o_2.d(h1.d_2.f, false)
        val boxHash = composer.T.hashCode()
        val boxLocals = composer.l()
        val boxModifier = h1.a_2.c(modifier, composer)
        val nodeFactory = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        val setPolicy = g2.i_2.e
        v0.x_2.A(boxPolicy, setPolicy, composer)
        val setLocals = g2.i_2.d
        v0.x_2.A(boxLocals, setLocals, composer)
        val setHash = g2.i_2.f
        if (composer.S || composer.N() != boxHash) {
            s.c_2.i(boxHash, composer, boxHash, setHash)
        }
        val setModifier = g2.i_2.c
        v0.x_2.A(boxModifier, setModifier, composer)
        val fillSize: FillElement = androidx.compose.foundation.layout.d_2.c
        // The inner column fills the box, and it closes before the floating button is emitted, so
        // the button is a later child of the same box.
        val columnPolicy = z.t_2.a(z.j_2.c, h1.d_2.r, composer, 0)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnModifier = h1.a_2.c(fillSize, composer)
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        v0.x_2.A(columnPolicy, setPolicy, composer)
        v0.x_2.A(columnLocals, setLocals, composer)
        if (composer.S || composer.N() != columnHash) {
            s.c_2.i(columnHash, composer, columnHash, setHash)
        }
        v0.x_2.A(columnModifier, setModifier, composer)
        // Each branch below opens a group with its own key through composer.Z and closes it with
        // composer.p(false). In every path, the group opened here is also closed exactly once
        // before the column ends.
        composer.Z(556070140)
        x2_2.a(
            androidx.compose.foundation.layout.d_2.a, f0.e_2.a(24), accentColor, 0L, 0.0f, 0.0f, null,
            SupportComposables.listHeader, composer, 12583302, 120
        )
        val base: h1.p_2 = h1.p_2.f
        z.c_2.b(androidx.compose.foundation.layout.d_2.d(base, 10f), composer)
        // Loading is tested first, so while loading is true the empty notice never appears even if
        // conversations is empty.
        if (loading) {
            composer.Z(556877193)
            val messagePolicy: n0 = z.o_2.d(center, false)
            val messageHash = composer.T.hashCode()
            val messageLocals = composer.l()
            val messageModifier = h1.a_2.c(fillSize, composer)
            composer.d0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.n0()
            }
            v0.x_2.A(messagePolicy, setPolicy, composer)
            v0.x_2.A(messageLocals, setLocals, composer)
            if (composer.S || composer.N() != messageHash) {
                s.c_2.i(messageHash, composer, messageHash, setHash)
            }
            v0.x_2.A(messageModifier, setModifier, composer)
            f3_2.b(
                x6.a_2.M(R.string.support_loading, composer), null, mutedTextColor, 0L, null, 0L, null, 0L, 0,
                false, 0, 0, null, null, composer, 384, 0, 131066
            )
            // Closes the centered box, then this branch's group, then the group opened before the
            // header card.
            composer.p(true)
            composer.p(false)
            composer.p(false)
        } else {
            composer.Z(557113599)
            composer.p(false)
            // Reached only when loading is false. It shows the support_empty text centered in the
            // remaining space, and its closing calls mirror those of the loading branch.
            if (conversations.isEmpty()) {
                composer.Z(557163819)
                val messagePolicy: n0 = z.o_2.d(center, false)
                val messageHash = composer.T.hashCode()
                val messageLocals = composer.l()
                val messageModifier = h1.a_2.c(fillSize, composer)
                composer.d0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.n0()
                }
                v0.x_2.A(messagePolicy, setPolicy, composer)
                v0.x_2.A(messageLocals, setLocals, composer)
                if (composer.S || composer.N() != messageHash) {
                    s.c_2.i(messageHash, composer, messageHash, setHash)
                }
                v0.x_2.A(messageModifier, setModifier, composer)
                f3_2.b(
                    x6.a_2.M(R.string.support_empty, composer), null, mutedTextColor, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, null, null, composer, 384, 0, 131066
                )
                composer.p(true)
                composer.p(false)
                composer.p(false)
            } else {
                composer.Z(557398303)
                composer.p(false)
                // Rows are spaced 2 units apart, and the list content gets 96 units of padding
                // from androidx.compose.foundation.layout.a_2.c.
                val verticalArrangement = z.j_2.g(2f)
                val padding = androidx.compose.foundation.layout.a_2.c(96f)
                // The row lambda is rebuilt when conversations or readState change, or when the
                // selectedId slot (dirty and 0x70 equal to 32) or the onSelect slot (dirty and
                // 0xe000 equal to 16384) holds its changed bit. Otherwise the stored ListLambda is
                // reused.
                val itemsChanged = composer.h(conversations) or ((dirty and 0x70) == 32) or composer.h(readState) or
                    ((dirty and 0xe000) == 16384)
                var content = composer.N()
                if (itemsChanged || content === v0.l_2.a) {
                    content = ListLambda(conversations, selectedId, readState, onSelect, 1)
                    composer.k0(content)
                }
                x6.a_2.b(
                    fillSize, null, padding, verticalArrangement, null, null, false, null,
                    content as (Any?) -> Unit, composer, 24966, 490
                )
                // Closes the group opened before the header card, matching what the other two
                // branches do.
                composer.p(false)
            }
        }
        composer.p(true)
        val bottomEnd: h1.k = h1.d_2.n
        // The button is placed with the bottomEnd alignment and 18 units of padding inside the
        // outer box.
        val fabModifier = androidx.compose.foundation.layout.a_2.i(
            androidx.compose.foundation.layout.b_2.a.a(base, bottomEnd),
            18f
        )
        val circle = f0.e_2.a
        val black = o1.r_2.b
        z0_2.a(onNewConversation, fabModifier, circle, bubbleColor, black, null, composer, 12610566)
        // Closes the outer box node; the column was closed just before the button.
        composer.p(true)
    } else {
        composer.T()
    }
    val restartScope: o1_2? = composer.t()
    if (restartScope != null) {
        restartScope.d = MessageListRestart(
            conversations, selectedId, readState, loading, onSelect, onNewConversation, modifier, changed
        )
    }
}

/**
 * Renders one clickable conversation row. The row contains a 56-unit circular avatar, then a
 * weighted column holding a title row (subject and time) and a preview row (last message or
 * status, plus an unread badge). A selected row gets a background of o1.r_2.c at factor 0.05, and
 * other rows use o1.r_2.f.
 */
fun ConversationItem(
    conversation: SupportConversationDto,
    selected: Boolean,
    unread: Boolean,
    onClick: () -> Unit,
    composer: v0.q_2,
    changed: Int
) {
    composer.b0(43889791)
    val dirty = changed or (if (composer.f(conversation)) 4 else 2) or (if (composer.g(selected)) 32 else 16) or
        (if (composer.g(unread)) 256 else 128) or (if (composer.h(onClick)) 2048 else 1024)
    if (composer.Q(dirty and 1, (dirty and 0x493) != 1170)) {
        val itemModifier = androidx.compose.foundation.layout.a_2.j(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.d_2.a, false, null, onClick, 7),
                if (selected) o1.r_2.b(0.05f, o1.r_2.c) else o1.r_2.f,
                h0_2.a_3
            ),
            2f,
            10f
        )
        val centerVertically = h1.d_2.p
        val startArrangement = z.j_2.a
        val rowPolicy: q0_2 = p0_2.a(startArrangement, centerVertically, composer, 48)
        val rowHash = composer.T.hashCode()
        val rowLocals = composer.l()
        val rowModifier = h1.a_2.c(itemModifier, composer)
        val nodeFactory = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        val setPolicy = g2.i_2.e
        v0.x_2.A(rowPolicy, setPolicy, composer)
        val setLocals = g2.i_2.d
        v0.x_2.A(rowLocals, setLocals, composer)
        val setHash = g2.i_2.f
        if (composer.S || composer.N() != rowHash) {
            s.c_2.i(rowHash, composer, rowHash, setHash)
        }
        val setModifier = g2.i_2.c
        v0.x_2.A(rowModifier, setModifier, composer)
        val avatarSize = 56f
        val base = h1.p_2.f
        val avatarModifier = androidx.compose.foundation.layout.d_2.d(
            androidx.compose.foundation.layout.d_2.m(base, avatarSize),
            avatarSize
        )
        val circle = f0.e_2.a
        val id = conversation.id
        val palette = arrayOf(
            o1.r_2(h0_2.d(4293761826L)),
            o1.r_2(h0_2.d(4282027519L)),
            o1.r_2(h0_2.d(4286340351L)),
            o1.r_2(h0_2.d(4281247339L)),
            o1.r_2(h0_2.d(4292232815L))
        )
        // The palette holds five colors, so an id whose hashCode is 12 picks index 12 % 5 = 2, the
        // third color. Because the index depends only on the id, the same conversation always gets
        // the same avatar color.
        val list = x6.a_2.B(palette)
        // The avatar color is picked from the palette by the conversation id
        x2_2.a(
            avatarModifier, circle, (list[Math.abs(id.hashCode()) % list.size] as o1.r_2).a, 0L, 0.0f, 0.0f, null,
            d1.e_2.e(1607901536, PanelLambda(7, conversation), composer), composer, 12582918, 120
        )
        z.c_2.b(androidx.compose.foundation.layout.d_2.m(base, 12f), composer)
        val rowScope = z.r0_2.a
        // Gives the text column weight 1 of the row, so it takes the width left after the avatar
        // and the 12-unit spacer.
        val textColumnModifier = z.r0_2.a(rowScope, 1.0f)
        val columnPolicy = z.t_2.a(z.j_2.c, h1.d_2.r, composer, 0)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnModifier = h1.a_2.c(textColumnModifier, composer)
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        v0.x_2.A(columnPolicy, setPolicy, composer)
        v0.x_2.A(columnLocals, setLocals, composer)
        if (composer.S || composer.N() != columnHash) {
            s.c_2.i(columnHash, composer, columnHash, setHash)
        }
        v0.x_2.A(columnModifier, setModifier, composer)
        val titleRowPolicy: q0_2 = p0_2.a(startArrangement, h1.d_2.o, composer, 48)
        val titleRowHash = composer.T.hashCode()
        val titleRowLocals = composer.l()
        val titleRowModifier = h1.a_2.c(base, composer)
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        v0.x_2.A(titleRowPolicy, setPolicy, composer)
        v0.x_2.A(titleRowLocals, setLocals, composer)
        if (composer.S || composer.N() != titleRowHash) {
            s.c_2.i(titleRowHash, composer, titleRowHash, setHash)
        }
        v0.x_2.A(titleRowModifier, setModifier, composer)
        val subject = conversation.subject
        val white = o1.r_2.c
        val typography: l2_2 = j3_2.a
        val titleStyle = (composer.j(typography) as i3_2).h
        val semiBold = v2.j_2.j
        // The subject also gets weight 1 inside the title row, which leaves the time label its own
        // width at the end.
        f3_2.b(
            subject, z.r0_2.a(rowScope, 1.0f), white, 0L, semiBold, 0L, null, 0L, 2, false, 1, 0, null,
            titleStyle, composer, 196992, 3120, 55256
        )
        // The time label stays empty when lastMessageAt is null or fails the xa.g_2.K check.
        val lastMessageAt = conversation.lastMessageAt
        var timeLabel = ""
        if (lastMessageAt != null && !xa.g_2.K(lastMessageAt)) {
            // Captures the hour and minute that follow the T separator. For example, a timestamp
            // containing T14:32:10 yields group 1 as 14:32, which becomes the label.
            val pattern = Pattern.compile("T(\\d{2}:\\d{2})")
            val matcher = pattern.matcher(lastMessageAt)
            val match = x4.e_2.a(matcher, 0, lastMessageAt)
            var parsed: String?
            if (match != null) {
                // The group list is built on first access and stored back on match.c, so later
                // reads reuse it.
                if (match.c == null) {
                    match.c = ca.a0_2(match)
                }
                val groups = match.c
                parsed = ca.m_2.g0(1, groups) as String?
            } else {
                parsed = null
            }
            // Falls back to the raw timestamp when no time of day can be extracted
            if (parsed == null || xa.g_2.K(parsed)) {
                parsed = xa.g_2.b0(xa.g_2.a0(xa.n_2.v(xa.n_2.v(lastMessageAt, "Z", ""), "T", " "), 5)).toString()
            }
            timeLabel = parsed
        }
        val timeSize = rb.m_2.v(12)
        val muted = mutedTextColor
        f3_2.b(
            timeLabel, null, muted, timeSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
            3456, 0, 131058
        )
        // Closes the title row before the 3-unit spacer and the preview row.
        composer.p(true)
        z.c_2.b(androidx.compose.foundation.layout.d_2.d(base, 3f), composer)
        val previewRowPolicy: q0_2 = p0_2.a(startArrangement, centerVertically, composer, 48)
        val previewRowHash = composer.T.hashCode()
        val previewRowLocals = composer.l()
        val previewRowModifier = h1.a_2.c(base, composer)
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        v0.x_2.A(previewRowPolicy, setPolicy, composer)
        v0.x_2.A(previewRowLocals, setLocals, composer)
        if (composer.S || composer.N() != previewRowHash) {
            s.c_2.i(previewRowHash, composer, previewRowHash, setHash)
        }
        v0.x_2.A(previewRowModifier, setModifier, composer)
        // A conversation without a last message body shows its localized status instead. Both
        // branches open a keyed group, so the statusLabel call keeps a stable position in the
        // composition.
        var lastBody = conversation.lastMessageBody
        if (lastBody == null) {
            composer.Z(952518186)
            lastBody = statusLabel(conversation.status, composer)
        } else {
            composer.Z(952517194)
        }
        composer.p(false)
        val bodyStyle = (composer.j(typography) as i3_2).k_2
        f3_2.b(
            lastBody, z.r0_2.a(rowScope, 1.0f), muted, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, bodyStyle,
            composer, 384, 3120, 55288
        )
        // Unread rows get an 8-unit spacer and the Separator badge; read rows emit nothing in this
        // place.
        if (unread) {
            composer.Z(-536377433)
            z.c_2.b(androidx.compose.foundation.layout.d_2.m(base, 8f), composer)
            Separator(0, 0.0f, composer, 0)
            composer.p(false)
        } else {
            composer.Z(-536268840)
            composer.p(false)
        }
        // Closes the preview row, then the text column, then the outer row, in that order.
        composer.p(true)
        composer.p(true)
        composer.p(true)
    } else {
        composer.T()
    }
    val restartScope: o1_2? = composer.t()
    if (restartScope != null) {
        restartScope.d = ConversationItemRestart(conversation, selected, unread, onClick, changed)
    }
}

/**
 * Shows one message as a bubble inside a full-width row. A message counts as the customer's only
 * when senderType equals customer exactly. That flag picks the row arrangement (z.j_2.b or
 * z.j_2.a) and the bubble color (bubbleColor or textColor), and it is also passed to
 * MessageBubbleLambda. Any other sender type, agent included, gets the second styling.
 */
fun MessageBubble(message: SupportMessageDto, composer: v0.q_2, changed: Int) {
    composer.b0(-661528589)
    val dirty = (if (composer.h(message)) 4 else 2) or changed
    if (composer.Q(dirty and 1, (dirty and 3) != 2)) {
        val fromCustomer = message.senderType == "customer"
        val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
        val rowPolicy: q0_2 = p0_2.a(if (fromCustomer) z.j_2.b else z.j_2.a, h1.d_2.o, composer, 0)
        val rowHash = composer.T.hashCode()
        val rowLocals = composer.l()
        val rowModifier = h1.a_2.c(fillWidth, composer)
        val nodeFactory = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        v0.x_2.A(rowPolicy, g2.i_2.e, composer)
        v0.x_2.A(rowLocals, g2.i_2.d, composer)
        val setHash = g2.i_2.f
        if (composer.S || composer.N() != rowHash) {
            s.c_2.i(rowHash, composer, rowHash, setHash)
        }
        v0.x_2.A(rowModifier, g2.i_2.c, composer)
        val color = if (fromCustomer) bubbleColor else textColor
        // The bubble modifier is built from h1.p_2.f with NaN and 320 as its two size values.
        val bubbleModifier = androidx.compose.foundation.layout.d_2.n(h1.p_2.f, Float.NaN, 320f)
        val content = d1.e_2.e(-262467854, MessageBubbleLambda(2, message, fromCustomer), composer)
        x2_2.a(bubbleModifier, mediumShape, color, 0L, 0.0f, 0.0f, null, content, composer, 12582966, 120)
        composer.p(true)
    } else {
        composer.T()
    }
    val restartScope: o1_2? = composer.t()
    if (restartScope != null) {
        // The restart object is a PanelLambda built from the message and the caller's changed
        // value.
        restartScope.d = PanelLambda(message, changed)
    }
}

/**
 * Draws an attachment card whose fill and border both depend on fromCustomer. Customer attachments
 * use o1.r_2.b with factors 0.08 for the fill and 0.12 for the border, and all others use o1.r_2.c
 * with 0.05 and 0.1. The content comes from AttachmentLambda, and another AttachmentLambda built
 * from the original arguments serves as the restart object.
 */
fun AttachmentItem(attachment: SupportAttachmentDto, fromCustomer: Boolean, composer: v0.q_2, changed: Int) {
    composer.b0(-81267605)
    val dirty = (if (composer.f(attachment)) 4 else 2) or changed or (if (composer.g(fromCustomer)) 32 else 16)
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        val backgroundBase: Long
        val backgroundAlpha: Float
        if (fromCustomer) {
            backgroundBase = o1.r_2.b
            backgroundAlpha = 0.08f
        } else {
            backgroundBase = o1.r_2.c
            backgroundAlpha = 0.05f
        }
        val backgroundColor = o1.r_2.b(backgroundAlpha, backgroundBase)
        val borderWidth = 1f
        val borderBase: Long
        val borderAlpha: Float
        if (fromCustomer) {
            borderBase = o1.r_2.b
            borderAlpha = 0.12f
        } else {
            borderBase = o1.r_2.c
            borderAlpha = 0.1f
        }
        val border = a.a_2.b(borderWidth, o1.r_2.b(borderAlpha, borderBase))
        val content = d1.e_2.e(-7461050, AttachmentLambda(fromCustomer, attachment), composer)
        x2_2.a(null, mediumShape, backgroundColor, 0L, 0.0f, 0.0f, border, content, composer, 12582960, 57)
    } else {
        composer.T()
    }
    val restartScope: o1_2? = composer.t()
    if (restartScope != null) {
        restartScope.d = AttachmentLambda(attachment, fromCustomer, changed)
    }
}

/**
 * Entry composable for the support screen. It creates every state holder once, loads read markers
 * and localized texts, and starts the conversation loading, syncing and message loading tasks. It
 * then draws an optional close dialog, an optional header, an error line and either two
 * side-by-side panes (wide) or one page that shows the list or the open conversation (narrow).
 * When onBack is null, the header has no back button.
 */
fun SupportScreen(
    repository: SupportRepository,
    layoutInfo: LayoutInfo,
    modifier: h1.s_2,
    onBack: (() -> Unit)?,
    composer: v0.q_2,
    changed: Int
) {
    composer.b0(-1708882193)
    // Each parameter's slot is computed only if the caller left it empty, so bits passed in
    // changed are kept. Later, layoutInfo's slot (0x70) decides whether the tasks that capture
    // layoutInfo must be rebuilt.
    var dirty = if ((changed and 6) == 0) (if (composer.h(repository)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(layoutInfo)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onBack)) 2048 else 1024)
    }
    if (composer.Q(dirty and 1, (dirty and 0x493) != 1170)) {
        // The composition's Context. Its identity takes part in several change checks below, and a
        // different Context reloads the read state.
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        // The scope is created once through v0.x_2.o and stored, and every task and action lambda
        // below receives this same instance.
        var scopeSlot = composer.N()
        val empty: t0_2 = v0.l_2.a
        if (scopeSlot === empty) {
            scopeSlot = v0.x_2.o(composer)
            composer.k0(scopeSlot)
        }
        val scope = scopeSlot as za.z_2
        var conversationsSlot = composer.N()
        // One empty list is the starting value of the conversations, messages and attachments
        // holders.
        val noItems = emptyList<Nothing>()
        if (conversationsSlot === empty) {
            conversationsSlot = v0.x_2.v(noItems)
            composer.k0(conversationsSlot)
        }
        val conversations = conversationsSlot as x0_2<List<SupportConversationDto>>
        var selectedSlot = composer.N()
        if (selectedSlot === empty) {
            selectedSlot = v0.x_2.v(null)
            composer.k0(selectedSlot)
        }
        val selectedId = selectedSlot as x0_2<String?>
        var messagesSlot = composer.N()
        if (messagesSlot === empty) {
            messagesSlot = v0.x_2.v(noItems)
            composer.k0(messagesSlot)
        }
        val messages = messagesSlot as x0_2<List<SupportMessageDto>>
        var topicSlot = composer.N()
        if (topicSlot === empty) {
            // A new conversation starts with the connection topic chosen.
            topicSlot = v0.x_2.v("connection")
            composer.k0(topicSlot)
        }
        val topicKey = topicSlot as x0_2<String>
        var draftSlot = composer.N()
        if (draftSlot === empty) {
            draftSlot = v0.x_2.v("")
            composer.k0(draftSlot)
        }
        val draft = draftSlot as x0_2<String>
        var attachmentsSlot = composer.N()
        if (attachmentsSlot === empty) {
            attachmentsSlot = v0.x_2.v(noItems)
            composer.k0(attachmentsSlot)
        }
        val attachments = attachmentsSlot as x0_2<List<PendingAttachment>>
        var detailsSlot = composer.N()
        if (detailsSlot === empty) {
            detailsSlot = v0.x_2.v(false)
            composer.k0(detailsSlot)
        }
        val showDetails = detailsSlot as x0_2<Boolean>
        var closeDialogSlot = composer.N()
        if (closeDialogSlot === empty) {
            closeDialogSlot = v0.x_2.v(false)
            composer.k0(closeDialogSlot)
        }
        val showCloseDialog = closeDialogSlot as x0_2<Boolean>
        var ratingSlot = composer.N()
        if (ratingSlot === empty) {
            // The close dialog's rating starts at 5 and keeps its last value between openings,
            // because the holder is never recreated.
            ratingSlot = v0.x_2.v(5)
            composer.k0(ratingSlot)
        }
        val rating = ratingSlot as x0_2<Int>
        var loadingSlot = composer.N()
        if (loadingSlot === empty) {
            // Loading starts true, so the list shows the loading notice from the very first frame.
            loadingSlot = v0.x_2.v(true)
            composer.k0(loadingSlot)
        }
        val loadingConversations = loadingSlot as x0_2<Boolean>
        var submittingSlot = composer.N()
        if (submittingSlot === empty) {
            submittingSlot = v0.x_2.v(false)
            composer.k0(submittingSlot)
        }
        val submitting = submittingSlot as x0_2<Boolean>
        var errorSlot = composer.N()
        if (errorSlot === empty) {
            errorSlot = v0.x_2.v(null)
            composer.k0(errorSlot)
        }
        val errorMessage = errorSlot as x0_2<String?>
        var composingSlot = composer.N()
        if (composingSlot === empty) {
            composingSlot = v0.x_2.v(false)
            composer.k0(composingSlot)
        }
        val composingNew = composingSlot as x0_2<Boolean>
        // Read state is rebuilt whenever composer.f reports a different Context, not only on first
        // composition.
        val contextChanged = composer.f(context)
        var readStateSlot = composer.N()
        if (contextChanged || readStateSlot === empty) {
            // Restores the last read agent message time per conversation
            val all = context.getSharedPreferences("support_read_state", 0).all
            val pairs = ArrayList<Pair<String, String>>()
            for (entry in all.entries) {
                val key = entry.key
                // Entries whose value is not a String are dropped before the key is examined. The
                // prefix checked here must stay identical to the one markConversationRead writes,
                // or stored markers would no longer be found.
                val stored = entry.value as? String
                val pair = if (stored != null) {
                    if (xa.n_2.x(key, "agent_read_at_", false)) {
                        Pair(xa.g_2.Q(key, "agent_read_at_"), stored)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (pair != null) {
                    pairs.add(pair)
                }
            }
            readStateSlot = v0.x_2.v(pairs.toMap())
            composer.k0(readStateSlot)
        }
        val readState = readStateSlot as x0_2<Map<String, String>>
        // Resolves the selected id to a loaded conversation. The result is null when nothing is
        // selected or the id is not in the current list.
        val selectedConversation = conversations.value.firstOrNull { it.id == selectedId.value }
        val topics = x6.a_2.B(
            arrayOf(
                SupportTopic("general", x6.a_2.M(R.string.support_topic_general, composer)),
                SupportTopic("connection", x6.a_2.M(R.string.support_topic_connection, composer)),
                SupportTopic("speed", x6.a_2.M(R.string.support_topic_speed, composer)),
                SupportTopic("billing", x6.a_2.M(R.string.support_topic_billing, composer)),
                SupportTopic("subscription", x6.a_2.M(R.string.support_topic_subscription, composer)),
                SupportTopic("account", x6.a_2.M(R.string.support_topic_account, composer)),
                SupportTopic("security", x6.a_2.M(R.string.support_topic_security, composer)),
                SupportTopic("bug", x6.a_2.M(R.string.support_topic_bug, composer)),
                SupportTopic("feature", x6.a_2.M(R.string.support_topic_feature, composer)),
                SupportTopic("other", x6.a_2.M(R.string.support_topic_other, composer))
            )
        )
        // If topicKey matches none of the ten keys, ca.m_2.e0(topics) supplies the topic used for
        // creation.
        val selectedTopic = topics.firstOrNull { it.key == topicKey.value } ?: ca.m_2.e0(topics)
        // The failure texts are resolved during composition, so the tasks and lambdas receive
        // ready strings. Each text takes part in the change check of the object that captures it.
        val loadFailed = x6.a_2.M(R.string.support_load_failed, composer)
        val messagesLoadFailed = x6.a_2.M(R.string.support_messages_load_failed, composer)
        val createFailed = x6.a_2.M(R.string.support_create_failed, composer)
        val sendFailed = x6.a_2.M(R.string.support_send_failed, composer)
        val closeFailed = x6.a_2.M(R.string.support_close_failed, composer)
        val attachmentLimit = x6.a_2.M(R.string.support_attachment_limit, composer)
        // On narrow layouts the header is hidden while a conversation is open or being created
        val hideHeader = !layoutInfo.isWide() && (composingNew.value || selectedId.value != null)
        val contract = h.a_2(0)
        // The picker result handler is rebuilt when the limit text or the Context changes, and it
        // captures the attachments and errorMessage holders together with that text.
        val pickerChanged = composer.f(attachmentLimit) or composer.h(context)
        var pickedSlot = composer.N()
        if (pickerChanged || pickedSlot === empty) {
            pickedSlot = ListLambda(attachmentLimit, context, attachments, errorMessage, 2)
            composer.k0(pickedSlot)
        }
        // launcher is compared in the pick-handler checks of both layouts, so a new launcher
        // produces a new LaunchPickerLambda.
        val launcher: d.l_2 = rb.m_2.B(contract, pickedSlot as (Any?) -> Unit, composer)
        // A value of 32 in this slot means layoutInfo was reported changed for this call, as set
        // in the parameter checks above.
        val layoutDirty = dirty and 0x70
        val loadChanged = composer.h(scope) or composer.h(repository) or (layoutDirty == 32) or composer.f(loadFailed)
        var loadSlot = composer.N()
        if (loadChanged || loadSlot === empty) {
            loadSlot = LoadConversationsTask(
                scope, repository, loadFailed, loadingConversations, errorMessage, layoutInfo, conversations,
                selectedId, composingNew, null
            )
            composer.k0(loadSlot)
        }
        // LoadConversationsTask is handed to v0.x_2.h together with Unit, a value that stays the
        // same on every pass. The task receives the loading, error, list, selection and composing
        // holders along with layoutInfo.
        v0.x_2.h(Unit, loadSlot as suspend za.z_2.() -> Unit, composer)
        val selectedValue = selectedId.value
        val composingValue = composingNew.value
        val wideValue: Boolean = layoutInfo.isWide()
        val syncChanged = composer.h(repository) or (layoutDirty == 32)
        var syncSlot = composer.N()
        if (syncChanged || syncSlot === empty) {
            syncSlot = SyncConversationsEffect(repository, layoutInfo, conversations, selectedId, composingNew, null)
            composer.k0(syncSlot)
        }
        // SyncConversationsEffect is passed to v0.x_2.f together with the selected id, the
        // composing flag and the wide flag, all read fresh on this pass.
        v0.x_2.f(selectedValue, composingValue, wideValue, syncSlot as suspend za.z_2.() -> Unit, composer)
        val currentId = selectedId.value
        // The messages task captures readState, Context and the messages failure text, so a change
        // to any of them, or to scope or repository, replaces the stored task.
        val messagesChanged = composer.h(scope) or composer.h(repository) or composer.f(readState) or
            composer.h(context) or composer.f(messagesLoadFailed)
        var messagesTaskSlot = composer.N()
        if (messagesChanged || messagesTaskSlot === empty) {
            messagesTaskSlot = LoadMessagesTask(
                selectedId, messages, scope, repository, messagesLoadFailed, conversations, context, readState,
                errorMessage, null
            )
            composer.k0(messagesTaskSlot)
        }
        // LoadMessagesTask is paired with the current selected id, which is a different value
        // after each selection change.
        v0.x_2.h(currentId, messagesTaskSlot as suspend za.z_2.() -> Unit, composer)
        // The dialog is composed only while showCloseDialog is true, and its handlers are stored
        // inside this keyed group.
        if (showCloseDialog.value) {
            composer.Z(-1052994841)
            val ratingValue = rating.value
            val submittingValue = submitting.value
            var ratingChangeSlot = composer.N()
            if (ratingChangeSlot === empty) {
                // The rating and dismiss handlers capture only state holders, which keep their
                // identity for the life of the screen, so they are built on first use and never
                // rebuilt.
                ratingChangeSlot = StateUpdateLambda(rating, 15)
                composer.k0(ratingChangeSlot)
            }
            val onRatingChange = ratingChangeSlot as (Int) -> Unit
            var dismissSlot = composer.N()
            if (dismissSlot === empty) {
                dismissSlot = FlagLambda(showCloseDialog, 0)
                composer.k0(dismissSlot)
            }
            val onDismiss = dismissSlot as () -> Unit
            val closeChanged = composer.h(scope) or composer.h(repository) or composer.f(readState) or
                composer.h(context) or composer.f(closeFailed)
            var closeSlot = composer.N()
            if (closeChanged || closeSlot === empty) {
                // The close handler receives the rating, the selection and every holder it may
                // write, along with closeFailed, Context and readState.
                closeSlot = SupportActionLambda(
                    rating, scope, selectedId, repository, closeFailed, submitting, errorMessage, draft, attachments,
                    showCloseDialog, conversations, messages, context, readState
                )
                composer.k0(closeSlot)
            }
            // 3456 is a fixed changed value handed to ConversationActions, not one derived from
            // this call's masks.
            ConversationActions(
                ratingValue, submittingValue, onRatingChange, onDismiss, closeSlot as () -> Unit, composer, 3456
            )
            composer.p(false)
        } else {
            composer.Z(-1052737293)
            composer.p(false)
        }
        val fillSize: FillElement = androidx.compose.foundation.layout.d_2.c
        // The root column starts from modifier, fills the size and takes a background from the
        // color scheme read through g0_2.a. It then goes through z.z0_2.a with a value read via
        // z.b_2.e and gets padding of 16 and 18.
        val filled = modifier.d(fillSize)
        val colorScheme: l2_2 = g0_2.a
        val background = androidx.compose.foundation.a_2.b(filled, (composer.j(colorScheme) as e0_2).n, h0_2.a_3)
        val screenModifier = androidx.compose.foundation.layout.a_2.j(
            z.c_2.f(z.z0_2.a(background, z.b_2.e(composer).f)),
            16f,
            18f
        )
        // 14 units separate the header, the error line and the content, and the same spacing
        // separates the two panes in the wide layout.
        val spacing = 14f
        val columnArrangement = z.j_2.g(spacing)
        val start = h1.d_2.r
        val columnPolicy = z.t_2.a(columnArrangement, start, composer, 6)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnModifier = h1.a_2.c(screenModifier, composer)
        val nodeFactory = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        val setPolicy = g2.i_2.e
        v0.x_2.A(columnPolicy, setPolicy, composer)
        val setLocals = g2.i_2.d
        v0.x_2.A(columnLocals, setLocals, composer)
        val setHash = g2.i_2.f
        if (composer.S || composer.N() != columnHash) {
            s.c_2.i(columnHash, composer, columnHash, setHash)
        }
        val setModifier = g2.i_2.c
        v0.x_2.A(columnModifier, setModifier, composer)
        // The header row (optional back button, then title and subtitle in a weighted column) is
        // emitted only when hideHeader is false.
        if (!hideHeader) {
            composer.Z(-825493981)
            val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
            val centerVertically = h1.d_2.p
            val headerPolicy: q0_2 = p0_2.a(z.j_2.g(10f), centerVertically, composer, 54)
            val headerHash = composer.T.hashCode()
            val headerLocals = composer.l()
            val headerModifier = h1.a_2.c(fillWidth, composer)
            composer.d0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.n0()
            }
            v0.x_2.A(headerPolicy, setPolicy, composer)
            v0.x_2.A(headerLocals, setLocals, composer)
            if (composer.S || composer.N() != headerHash) {
                s.c_2.i(headerHash, composer, headerHash, setHash)
            }
            v0.x_2.A(headerModifier, setModifier, composer)
            if (onBack != null) {
                composer.Z(-1729599421)
                g2_2.e(
                    onBack, null, false, null, SupportComposables.backIcon, composer,
                    ((dirty shr 9) and 0xe) or 0x30000, 30
                )
                composer.p(false)
            } else {
                composer.Z(-1729388962)
                composer.p(false)
            }
            if (!(1.0f > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = LayoutWeightElement(1.0f, true)
            val titlePolicy = z.t_2.a(z.j_2.c, start, composer, 0)
            val titleHash = composer.T.hashCode()
            val titleLocals = composer.l()
            val titleModifier = h1.a_2.c(weight, composer)
            composer.d0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.n0()
            }
            v0.x_2.A(titlePolicy, setPolicy, composer)
            v0.x_2.A(titleLocals, setLocals, composer)
            if (composer.S || composer.N() != titleHash) {
                s.c_2.i(titleHash, composer, titleHash, setHash)
            }
            v0.x_2.A(titleModifier, setModifier, composer)
            val title = x6.a_2.M(R.string.support_title, composer)
            val typography: l2_2 = j3_2.a
            val titleStyle = (composer.j(typography) as i3_2).f
            val semiBold = v2.j_2.j
            f3_2.b(
                title, null, o1.r_2.c, 0L, semiBold, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                196992, 0, 65498
            )
            val subtitle = x6.a_2.M(R.string.support_subtitle, composer)
            val subtitleStyle = (composer.j(typography) as i3_2).k_2
            f3_2.b(
                subtitle, null, mutedTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle,
                composer, 384, 0, 65530
            )
            // Closes the title column, then the header row, then the header group.
            composer.p(true)
            composer.p(true)
            composer.p(false)
        } else {
            composer.Z(-824444259)
            composer.p(false)
        }
        // The error line stays visible until something sets errorMessage back to null, and its
        // color comes from the color scheme.
        if (errorMessage.value != null) {
            composer.Z(-824409291)
            val error = errorMessage.value
            f3_2.b(
                error ?: "", null, (composer.j(colorScheme) as e0_2).w, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                null, (composer.j(j3_2.a) as i3_2).l, composer, 0, 0, 65530
            )
            composer.p(false)
        } else {
            composer.Z(-824217091)
            composer.p(false)
        }
        // Wide layouts show the list and the conversation side by side; narrow layouts show one of
        // them at a time.
        val wide = layoutInfo.isWide()
        val base: h1.s_2 = h1.p_2.f
        if (wide) {
            composer.Z(-824106731)
            val panesPolicy: q0_2 = p0_2.a(z.j_2.g(spacing), h1.d_2.o, composer, 6)
            val panesHash = composer.T.hashCode()
            val panesLocals = composer.l()
            val panesModifier = h1.a_2.c(fillSize, composer)
            composer.d0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.n0()
            }
            v0.x_2.A(panesPolicy, setPolicy, composer)
            v0.x_2.A(panesLocals, setLocals, composer)
            if (composer.S || composer.N() != panesHash) {
                s.c_2.i(panesHash, composer, panesHash, setHash)
            }
            v0.x_2.A(panesModifier, setModifier, composer)
            val conversationList = conversations.value
            val selected = selectedId.value
            val readMap = readState.value
            val loading = loadingConversations.value
            // The open handler is rebuilt under the same conditions as LoadMessagesTask, because
            // both capture scope, repository, readState, Context and the messages failure text.
            val openChanged = composer.h(scope) or composer.h(repository) or composer.f(readState) or
                composer.h(context) or composer.f(messagesLoadFailed)
            var openSlot = composer.N()
            if (openChanged || openSlot === empty) {
                openSlot = OpenConversationLambda(
                    selectedId, composingNew, scope, repository, messagesLoadFailed, messages, conversations,
                    context, readState, errorMessage, 1
                )
                composer.k0(openSlot)
            }
            val onOpen = openSlot as (String) -> Unit
            var newConversationSlot = composer.N()
            if (newConversationSlot === empty) {
                // The new-conversation handler captures only holders, so it is built once and
                // kept.
                newConversationSlot = ResetComposerLambda(selectedId, messages, draft, attachments, composingNew, 2)
                composer.k0(newConversationSlot)
            }
            val onNewConversation = newConversationSlot as () -> Unit
            // The list pane is sized with 340 and the fill-height element, while the conversation
            // pane takes weight 1 of the row and the same height element.
            val listModifier = androidx.compose.foundation.layout.d_2.m(base, 340f)
            val fillHeight: FillElement = androidx.compose.foundation.layout.d_2.b
            MessageList(
                conversationList, selected, readMap, loading, onOpen, onNewConversation,
                listModifier.d(fillHeight), composer, 1769472
            )
            val messageList = messages.value
            val topic = topicKey.value
            val draftValue = draft.value
            val attachmentList = attachments.value
            val detailsValue = showDetails.value
            val submittingValue = submitting.value
            var topicChangeSlot = composer.N()
            if (topicChangeSlot === empty) {
                topicChangeSlot = StateUpdateLambda(topicKey, 17)
                composer.k0(topicChangeSlot)
            }
            val onTopicChange = topicChangeSlot as (String) -> Unit
            var draftChangeSlot = composer.N()
            if (draftChangeSlot === empty) {
                draftChangeSlot = StateUpdateLambda(draft, 18)
                composer.k0(draftChangeSlot)
            }
            val onDraftChange = draftChangeSlot as (String) -> Unit
            val createChanged = composer.h(scope) or composer.h(repository) or composer.f(selectedTopic) or
                composer.h(context) or composer.f(readState) or composer.f(createFailed)
            var createSlot = composer.N()
            if (createChanged || createSlot === empty) {
                // selectedTopic is compared with composer.f, so choosing a different topic
                // rebuilds the create handler with the new topic.
                createSlot = SupportActionLambda(
                    scope, draft, attachments, repository, selectedTopic, context, createFailed, submitting,
                    errorMessage, conversations, selectedId, composingNew, messages, readState, 1
                )
                composer.k0(createSlot)
            }
            val onCreate = createSlot as () -> Unit
            val sendChanged = composer.h(scope) or composer.h(repository) or composer.h(context) or
                composer.f(sendFailed)
            var sendSlot = composer.N()
            if (sendChanged || sendSlot === empty) {
                // The send handler captures the selection holder rather than its value, so it
                // reads whichever conversation is selected when it runs.
                sendSlot = SendLambda(
                    scope, selectedId, draft, attachments, repository, context, sendFailed, submitting, errorMessage,
                    messages, conversations, 1
                )
                composer.k0(sendSlot)
            }
            val onSend = sendSlot as () -> Unit
            var closeClickSlot = composer.N()
            if (closeClickSlot === empty) {
                closeClickSlot = ToggleLambda(showCloseDialog, 26)
                composer.k0(closeClickSlot)
            }
            val onCloseClick = closeClickSlot as () -> Unit
            val launcherChanged = composer.h(launcher)
            var pickSlot = composer.N()
            if (launcherChanged || pickSlot === empty) {
                pickSlot = LaunchPickerLambda(launcher, 0)
                composer.k0(pickSlot)
            }
            val onPickAttachments = pickSlot as () -> Unit
            var removeSlot = composer.N()
            if (removeSlot === empty) {
                removeSlot = StateUpdateLambda(attachments, 12)
                composer.k0(removeSlot)
            }
            val onRemoveAttachment = removeSlot as (PendingAttachment) -> Unit
            var toggleSlot = composer.N()
            if (toggleSlot === empty) {
                toggleSlot = ToggleLambda(showDetails, 27)
                composer.k0(toggleSlot)
            }
            val onToggleDetails = toggleSlot as () -> Unit
            var backSlot = composer.N()
            if (backSlot === empty) {
                // The wide back handler is WideBackLambda(28), which captures no screen state,
                // unlike the ResetComposerLambda used on narrow screens.
                backSlot = WideBackLambda(28)
                composer.k0(backSlot)
            }
            val onConversationBack = backSlot as () -> Unit
            if (!(1.0f > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero")
            }
            // compact is false in the wide layout, and 905969664 is a fixed changed value handed
            // to ConversationContent.
            ConversationContent(
                selectedConversation, messageList, topics, topic, draftValue, attachmentList, detailsValue,
                submittingValue, false, onTopicChange, onDraftChange, onCreate, onSend, onCloseClick,
                onPickAttachments, onRemoveAttachment, onToggleDetails, onConversationBack,
                LayoutWeightElement(1.0f, true).d(fillHeight), composer, 905969664
            )
            // Closes the panes row and then the wide-layout group.
            composer.p(true)
            composer.p(false)
        } else {
            composer.Z(-821850613)
            val pagePolicy = z.t_2.a(z.j_2.g(spacing), start, composer, 6)
            val pageHash = composer.T.hashCode()
            val pageLocals = composer.l()
            val pageModifier = h1.a_2.c(fillSize, composer)
            composer.d0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.n0()
            }
            v0.x_2.A(pagePolicy, setPolicy, composer)
            v0.x_2.A(pageLocals, g2.i_2.c(), composer)
            val pageSetHash = g2.i_2.a()
            if (composer.B() || composer.N() != pageHash) {
                s.c_2.i(pageHash, composer, pageHash, pageSetHash)
            }
            v0.x_2.A(pageModifier, g2.i_2.b(), composer)
            // On narrow screens the list shows only when no conversation is selected and no new
            // one is being composed; in every other state the conversation page replaces it.
            if (!composingNew.value && currentValue(selectedId) == null) {
                composer.Z(836392570)
                val listBoxModifier = androidx.compose.foundation.layout.d_2.c(base)
                val listBoxPolicy: n0 = z.o_2.d(h1.d_2.f, false)
                val listBoxHash = v0.x_2.r(composer)
                val listBoxLocals = composer.l()
                val listBoxMaterialized = h1.a_2.c(listBoxModifier, composer)
                val boxFactory = g2.i_2.b
                composer.d0()
                if (composer.B()) {
                    composer.k(boxFactory)
                } else {
                    composer.n0()
                }
                v0.x_2.A(listBoxPolicy, g2.i_2.e, composer)
                v0.x_2.A(listBoxLocals, g2.i_2.c(), composer)
                val listBoxSetHash = g2.i_2.a()
                if (composer.B() || composer.N() != listBoxHash) {
                    s.c_2.i(listBoxHash, composer, listBoxHash, listBoxSetHash)
                }
                v0.x_2.A(listBoxMaterialized, g2.i_2.b(), composer)
                val conversationList = conversations.value
                val selected = currentValue(selectedId)
                val readMap = readState.value
                val loading = loadingConversations.value
                val openChanged = composer.h(scope) or composer.h(repository) or composer.f(readState) or
                    composer.h(context) or composer.f(messagesLoadFailed)
                var openSlot = composer.N()
                if (openChanged || openSlot === empty) {
                    val openAction = OpenConversationLambda(
                        selectedId, composingNew, scope, repository, messagesLoadFailed, messages, conversations,
                        context, readState, errorMessage, 0
                    )
                    composer.k0(openAction)
                    openSlot = openAction
                }
                val onOpen = openSlot as (String) -> Unit
                var newConversationSlot = composer.N()
                if (newConversationSlot === empty) {
                    newConversationSlot = ResetComposerLambda(selectedId, messages, draft, attachments, composingNew, 1)
                    composer.k0(newConversationSlot)
                }
                // The list takes the whole page here, through the same d_2.c sizing as its
                // surrounding box.
                MessageList(
                    conversationList, selected, readMap, loading, onOpen, newConversationSlot as () -> Unit,
                    androidx.compose.foundation.layout.d_2.c(base), composer, 1769472
                )
                composer.r()
                composer.s()
            } else {
                composer.Z(834819661)
                val messageList = messages.value
                val topic = topicKey.value
                val draftValue = draft.value
                val attachmentList = attachments.value
                val detailsValue = showDetails.value
                val submittingValue = submitting.value
                var topicChangeSlot = composer.N()
                if (topicChangeSlot === empty) {
                    topicChangeSlot = StateUpdateLambda(topicKey, 13)
                    composer.k0(topicChangeSlot)
                }
                val onTopicChange = topicChangeSlot as (String) -> Unit
                var draftChangeSlot = composer.N()
                if (draftChangeSlot === empty) {
                    draftChangeSlot = StateUpdateLambda(draft, 14)
                    composer.k0(draftChangeSlot)
                }
                val onDraftChange = draftChangeSlot as (String) -> Unit
                val createChanged = composer.h(scope) or composer.h(repository) or composer.f(selectedTopic) or
                    composer.h(context) or composer.f(readState) or composer.f(createFailed)
                var createSlot = composer.N()
                if (createChanged || createSlot === empty) {
                    val createAction = SupportActionLambda(
                        scope, draft, attachments, repository, selectedTopic, context, createFailed, submitting,
                        errorMessage, conversations, selectedId, composingNew, messages, readState, 0
                    )
                    composer.k0(createAction)
                    createSlot = createAction
                }
                val onCreate = createSlot as () -> Unit
                val sendChanged = composer.h(scope) or composer.h(repository) or composer.h(context) or
                    composer.f(sendFailed)
                var sendSlot = composer.N()
                if (sendChanged || sendSlot === empty) {
                    val sendAction = SendLambda(
                        scope, selectedId, draft, attachments, repository, context, sendFailed, submitting,
                        errorMessage, messages, conversations, 0
                    )
                    composer.k0(sendAction)
                    sendSlot = sendAction
                }
                val onSend = sendSlot as () -> Unit
                var closeClickSlot = composer.N()
                if (closeClickSlot === empty) {
                    closeClickSlot = ToggleLambda(showCloseDialog, 28)
                    composer.k0(closeClickSlot)
                }
                val onCloseClick = closeClickSlot as () -> Unit
                val launcherChanged = composer.h(launcher)
                var pickSlot = composer.N()
                if (launcherChanged || pickSlot === empty) {
                    pickSlot = LaunchPickerLambda(launcher, 1)
                    composer.k0(pickSlot)
                }
                val onPickAttachments = pickSlot as () -> Unit
                var removeSlot = composer.N()
                if (removeSlot === empty) {
                    removeSlot = StateUpdateLambda(attachments, 16)
                    composer.k0(removeSlot)
                }
                val onRemoveAttachment = removeSlot as (PendingAttachment) -> Unit
                var toggleSlot = composer.N()
                if (toggleSlot === empty) {
                    toggleSlot = FlagLambda(showDetails, 1)
                    composer.k0(toggleSlot)
                }
                val onToggleDetails = toggleSlot as () -> Unit
                var backSlot = composer.N()
                if (backSlot === empty) {
                    // The narrow back handler receives the selection, composing flag, messages,
                    // draft and attachments. The list returns only once selectedId is null and
                    // composingNew is false.
                    backSlot = ResetComposerLambda(selectedId, composingNew, messages, draft, attachments, 0)
                    composer.k0(backSlot)
                }
                val onConversationBack = backSlot as () -> Unit
                val fillWidth: h1.s_2 = androidx.compose.foundation.layout.d_2.a
                base.d(fillWidth)
                if (!(1.0f > 0.0)) {
                    a0.a_2.a("invalid weight; must be greater than zero")
                }
                // compact is true here, and the conversation takes weight 1 of the page's full
                // width.
                ConversationContent(
                    selectedConversation, messageList, topics, topic, draftValue, attachmentList, detailsValue,
                    submittingValue, true, onTopicChange, onDraftChange, onCreate, onSend, onCloseClick,
                    onPickAttachments, onRemoveAttachment, onToggleDetails, onConversationBack,
                    fillWidth.d(LayoutWeightElement(1.0f, true)), composer, 905969664
                )
                composer.s()
            }
            composer.r()
            composer.s()
        }
        composer.r()
    } else {
        composer.T()
    }
    val restartScope: o1_2? = composer.t()
    if (restartScope != null) {
        // The restart object receives onBack, repository, layoutInfo and modifier together with
        // the caller's original changed value.
        restartScope.d = ScreenRestart(changed, 2, onBack, repository, layoutInfo, modifier)
    }
}

/**
 * Empties the draft text and the pending attachment list, leaving submitting, errorMessage and the
 * selection untouched.
 */
fun clearDraft(draft: x0_2<String>, attachments: x0_2<List<PendingAttachment>>) {
    draft.value = ""
    attachments.value = emptyList()
}

/**
 * Starts CreateConversationTask with the text taken from the draft through xa.g_2.b0. The task
 * goes to za.b0_2.u together with the scope, the chosen topic and every holder it may update:
 * submitting, error, attachments, draft, list, selection, composing flag, messages and read state.
 */
fun sendMessage(
    scope: za.z_2,
    draft: x0_2<String>,
    attachments: x0_2<List<PendingAttachment>>,
    repository: SupportRepository,
    topic: SupportTopic,
    context: Context,
    failureMessage: String,
    submitting: x0_2<Boolean>,
    errorMessage: x0_2<String?>,
    conversations: x0_2<List<SupportConversationDto>>,
    selectedId: x0_2<String?>,
    composingNew: x0_2<Boolean>,
    messages: x0_2<List<SupportMessageDto>>,
    readState: x0_2<Map<String, String>>
) {
    val text = xa.g_2.b0(draft.value).toString()
    // A draft that comes out empty but has two pending attachments still proceeds; an empty draft
    // with no attachments returns at once.
    if (text.length == 0 && attachments.value.isEmpty()) {
        return
    }
    za.b0_2.u(
        scope,
        null,
        CreateConversationTask(
            repository, topic, text, context, failureMessage, submitting, errorMessage, attachments, draft,
            conversations, selectedId, composingNew, messages, readState, null
        ),
        3
    )
}

/**
 * Reads a string holder's value. The narrow layout uses it both for the list-or-conversation check
 * and for the list's selected argument.
 */
fun currentValue(state: x0_2<String?>): String? = state.value

/**
 * Starts SendMessageTask for the selected conversation. It does nothing when no conversation is
 * selected, or when the text is empty and no attachment is pending.
 */
fun createConversation(
    scope: za.z_2,
    selectedId: x0_2<String?>,
    draft: x0_2<String>,
    attachments: x0_2<List<PendingAttachment>>,
    repository: SupportRepository,
    context: Context,
    failureMessage: String,
    submitting: x0_2<Boolean>,
    errorMessage: x0_2<String?>,
    messages: x0_2<List<SupportMessageDto>>,
    conversations: x0_2<List<SupportConversationDto>>
) {
    // The id is read once and passed by value, so a later selection change does not redirect a
    // message that has already been handed to the task.
    val conversationId = selectedId.value
    if (conversationId != null) {
        val text = xa.g_2.b0(draft.value).toString()
        if (text.length != 0 || !attachments.value.isEmpty()) {
            za.b0_2.u(
                scope,
                null,
                SendMessageTask(
                    repository, conversationId, text, context, failureMessage, submitting, errorMessage, attachments,
                    messages, draft, conversations, null
                ),
                3
            )
        }
    }
}

/**
 * Text field showing a placeholder from PlaceholderLambda(placeholder, 8), drawn in mediumShape
 * with colors merged from the theme defaults. multiline picks the limit passed to x1_2.a: 8 when
 * true and 3 when false. Bit 0x20 of defaults marks modifier as not supplied; in that case
 * h1.p_2.f replaces it and its slot is filled with 0x30000 instead of being compared.
 */
fun OutlinedInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    multiline: Boolean,
    modifier: h1.s_2,
    composer: v0.q_2,
    changed: Int,
    defaults: Int
) {
    composer.b0(363036119)
    var dirty = (if (composer.f(value)) 4 else 2) or changed or (if (composer.h(onValueChange)) 32 else 16) or
        (if (composer.f(placeholder)) 256 else 128)
    // multiline's slot is computed only when the caller left 0x6000 empty.
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(multiline)) 16384 else 8192)
    }
    val modifierDefault = defaults and 0x20
    val finalDirty: Int
    var fieldModifier: h1.s_2
    if (modifierDefault != 0) {
        finalDirty = dirty or 0x30000
        fieldModifier = modifier
    } else {
        fieldModifier = modifier
        finalDirty = dirty or (if (composer.f(modifier)) 131072 else 65536)
    }
    if (composer.Q(finalDirty and 1, (0x12493 and finalDirty) != 74898)) {
        if (modifierDefault != 0) {
            fieldModifier = h1.p_2.f
        }
        val maxLines = if (multiline) 8 else 3
        val fillWidth = fieldModifier.d(androidx.compose.foundation.layout.d_2.a)
        val white = o1.r_2.c
        val selectionColor = o1.r_2.b(0.12f, white)
        val unspecified = o1.r_2.g
        val scheme = composer.j(g0_2.a) as e0_2
        // Theme default colors are computed once and stored on the scheme in field R, so later
        // fields under the same scheme skip the long construction below.
        var defaultColors = scheme.R
        composer.Z(1540400102)
        if (defaultColors == null) {
            val transparent = o1.r_2.f
            defaultColors = b3_2(
                g0_2.c(scheme, 18), g0_2.c(scheme, 18), o1.r_2.b(0.38f, g0_2.c(scheme, 18)), g0_2.c(scheme, 18),
                transparent, transparent, transparent, transparent, g0_2.c(scheme, 26), g0_2.c(scheme, 2),
                composer.j(p1_2.a) as k0.o1_2, g0_2.c(scheme, 26),
                g0_2.c(scheme, 24), o1.r_2.b(0.12f, g0_2.c(scheme, 18)), g0_2.c(scheme, 2), g0_2.c(scheme, 19),
                g0_2.c(scheme, 19), o1.r_2.b(0.38f, g0_2.c(scheme, 18)), g0_2.c(scheme, 19), g0_2.c(scheme, 19),
                g0_2.c(scheme, 19), o1.r_2.b(0.38f, g0_2.c(scheme, 18)), g0_2.c(scheme, 2), g0_2.c(scheme, 26),
                g0_2.c(scheme, 19), o1.r_2.b(0.38f, g0_2.c(scheme, 18)), g0_2.c(scheme, 2), g0_2.c(scheme, 19),
                g0_2.c(scheme, 19), o1.r_2.b(0.38f, g0_2.c(scheme, 18)), g0_2.c(scheme, 19), g0_2.c(scheme, 19),
                g0_2.c(scheme, 19), o1.r_2.b(0.38f, g0_2.c(scheme, 18)), g0_2.c(scheme, 2), g0_2.c(scheme, 19),
                g0_2.c(scheme, 19), o1.r_2.b(0.38f, g0_2.c(scheme, 19)), g0_2.c(scheme, 19), g0_2.c(scheme, 19),
                g0_2.c(scheme, 19), o1.r_2.b(0.38f, g0_2.c(scheme, 19)), g0_2.c(scheme, 19)
            )
            scheme.R = defaultColors
        }
        composer.p(false)
        val container = textColor
        val accent = bubbleColor
        val placeholderColor = mutedTextColor
        // 16L is the unspecified color; those entries keep the theme default
        val fieldColors = b3_2(
            if (white != 16L) white else defaultColors.a,
            if (white != 16L) white else defaultColors.b,
            if (unspecified != 16L) unspecified else defaultColors.c,
            if (unspecified != 16L) unspecified else defaultColors.d,
            if (container != 16L) container else defaultColors.e,
            if (container == 16L) defaultColors.f else container,
            if (unspecified != 16L) unspecified else defaultColors.g,
            if (unspecified != 16L) unspecified else defaultColors.h,
            if (unspecified != 16L) unspecified else defaultColors.i,
            if (unspecified != 16L) unspecified else defaultColors.j,
            defaultColors.k_2,
            if (accent != 16L) accent else defaultColors.l,
            if (selectionColor == 16L) defaultColors.m else selectionColor,
            if (unspecified != 16L) unspecified else defaultColors.n,
            if (unspecified != 16L) unspecified else defaultColors.o,
            if (unspecified != 16L) unspecified else defaultColors.p,
            if (unspecified != 16L) unspecified else defaultColors.q,
            if (unspecified != 16L) unspecified else defaultColors.r,
            if (unspecified != 16L) unspecified else defaultColors.s_3,
            if (unspecified != 16L) unspecified else defaultColors.t,
            if (unspecified != 16L) unspecified else defaultColors.u,
            if (unspecified != 16L) unspecified else defaultColors.v,
            if (unspecified != 16L) unspecified else defaultColors.w,
            if (accent == 16L) defaultColors.x else accent,
            if (placeholderColor == 16L) defaultColors.y else placeholderColor,
            if (unspecified != 16L) unspecified else defaultColors.z,
            if (unspecified != 16L) unspecified else defaultColors.A,
            if (unspecified != 16L) unspecified else defaultColors.B,
            if (unspecified != 16L) unspecified else defaultColors.C,
            if (unspecified != 16L) unspecified else defaultColors.D,
            if (unspecified != 16L) unspecified else defaultColors.E,
            if (unspecified != 16L) unspecified else defaultColors.F,
            if (unspecified != 16L) unspecified else defaultColors.G,
            if (unspecified != 16L) unspecified else defaultColors.H,
            if (unspecified != 16L) unspecified else defaultColors.I,
            if (unspecified != 16L) unspecified else defaultColors.J,
            if (unspecified != 16L) unspecified else defaultColors.K,
            if (unspecified != 16L) unspecified else defaultColors.L,
            if (unspecified != 16L) unspecified else defaultColors.M,
            if (unspecified != 16L) unspecified else defaultColors.N,
            if (unspecified != 16L) unspecified else defaultColors.O,
            if (unspecified != 16L) unspecified else defaultColors.P,
            if (unspecified != 16L) unspecified else defaultColors.Q
        )
        // (finalDirty and 0xe) and (finalDirty and 0x70) forward the change bits of value and
        // onValueChange unchanged, since those two occupy the first two slots of x1_2.a's mask as
        // well.
        x1_2.a(
            value, onValueChange, fillWidth, false, null,
            d1.e_2.e(-1791879695, PlaceholderLambda(placeholder, 8), composer), null, null, null, 0, maxLines,
            mediumShape, fieldColors, composer, (finalDirty and 0xe) or 0x180000 or (finalDirty and 0x70), 12582912
        )
    } else {
        composer.T()
    }
    val restartScope: o1_2? = composer.t()
    if (restartScope != null) {
        restartScope.d = InputFieldRestart(
            value, onValueChange, placeholder, multiline, fieldModifier, changed, defaults
        )
    }
}

/**
 * Topic picker: a clickable chip shows the chosen topic, and a menu lists all topics. The expanded
 * flag lives in this composable; the chip uses ToggleLambda(expanded, 24) and the menu's dismiss
 * uses ToggleLambda(expanded, 25). Both are built once because they capture only that holder.
 * TopicMenuLambda receives the topics, onSelect, the selected key and the expanded holder.
 */
fun TopicSelector(
    topics: List<SupportTopic>,
    selectedKey: String,
    onSelect: (String) -> Unit,
    modifier: h1.s_2,
    composer: v0.q_2,
    changed: Int
) {
    composer.b0(1186934063)
    val dirty = changed or (if (composer.h(topics)) 4 else 2) or (if (composer.f(selectedKey)) 32 else 16) or
        (if (composer.h(onSelect)) 256 else 128)
    if (composer.Q(dirty and 1, (dirty and 0x493) != 1170)) {
        var expandedSlot = composer.N()
        val empty: t0_2 = v0.l_2.a
        if (expandedSlot === empty) {
            expandedSlot = v0.x_2.v(false)
            composer.k0(expandedSlot)
        }
        val expanded = expandedSlot as x0_2<Boolean>
        // When selectedKey matches no topic, the chip shows ca.m_2.e0(topics) instead.
        val selected = topics.firstOrNull { it.key == selectedKey } ?: ca.m_2.e0(topics)
        val boxPolicy: n0 = z.o_2.d(h1.d_2.f, false)
        val boxHash = composer.T.hashCode()
        val boxLocals = composer.l()
        val boxModifier = h1.a_2.c(modifier, composer)
        val nodeFactory = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        v0.x_2.A(boxPolicy, g2.i_2.e, composer)
        v0.x_2.A(boxLocals, g2.i_2.d, composer)
        val setHash = g2.i_2.f
        if (composer.S || composer.N() != boxHash) {
            s.c_2.i(boxHash, composer, boxHash, setHash)
        }
        v0.x_2.A(boxModifier, g2.i_2.c, composer)
        val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
        var openSlot = composer.N()
        if (openSlot === empty) {
            openSlot = ToggleLambda(expanded, 24)
            composer.k0(openSlot)
        }
        val chipModifier = androidx.compose.foundation.a_2.e(fillWidth, false, null, openSlot as () -> Unit, 7)
        // The chip has a 1-unit bubbleColor border on a textColor fill.
        val border = a.a_2.b(1f, bubbleColor)
        val content = d1.e_2.e(2137650384, TopicChipLambda(6, selected, expanded), composer)
        x2_2.a(chipModifier, mediumShape, textColor, 0L, 0.0f, 0.0f, border, content, composer, 14156208, 56)
        val expandedValue = expanded.value
        var dismissSlot = composer.N()
        if (dismissSlot === empty) {
            dismissSlot = ToggleLambda(expanded, 25)
            composer.k0(dismissSlot)
        }
        val onDismiss = dismissSlot as () -> Unit
        val menuContent = d1.e_2.e(-315162406, TopicMenuLambda(topics, onSelect, selectedKey, expanded), composer)
        q0.l_2.a(
            expandedValue, onDismiss, null, 0L, null, null, null, accentColor, 0.0f, 0.0f, menuContent, composer,
            12582960, 1916
        )
        // Closes the box that holds both the chip and the menu.
        composer.p(true)
    } else {
        composer.T()
    }
    val restartScope: o1_2? = composer.t()
    if (restartScope != null) {
        restartScope.d = TopicSelectorRestart(changed, 0, onSelect, topics, selectedKey, modifier)
    }
}

/**
 * Draws a circular unread badge filled with bubbleColor, sized 18, with a centered label of 1 in
 * o1.r_2.b at size 10. The drawn size and label come from constants in the body, and count and
 * size reach only BadgeRestart. Since 0x36 and 0x13 is 0x12, the skip comparison depends on bit 0
 * of changed alone, and ConversationItem passes 0.
 */
fun Separator(count: Int, size: Float, composer: v0.q_2, changed: Int) {
    var countValue = count
    var sizeValue = size
    composer.b0(-1748389318)
    val dirty = changed or 0x36
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        sizeValue = 18f
        val badgeModifier = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.layout.d_2.m(h1.p_2.f, sizeValue),
                sizeValue
            ),
            bubbleColor,
            f0.e_2.a
        )
        val boxPolicy: n0 = z.o_2.d(h1.d_2.j, false)
        val boxHash = composer.T.hashCode()
        val boxLocals = composer.l()
        val boxModifier = h1.a_2.c(badgeModifier, composer)
        val nodeFactory = g2.i_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        v0.x_2.A(boxPolicy, g2.i_2.e, composer)
        v0.x_2.A(boxLocals, g2.i_2.d, composer)
        val setHash = g2.i_2.f
        if (composer.S || composer.N() != boxHash) {
            s.c_2.i(boxHash, composer, boxHash, setHash)
        }
        v0.x_2.A(boxModifier, g2.i_2.c, composer)
        val label = 1.toString()
        val black = o1.r_2.b
        val fontSize = rb.m_2.v(10)
        val lineHeight = rb.m_2.v(10)
        f3_2.b(
            label, null, black, fontSize, v2.j_2.k_2, 0L, c3.k(3), lineHeight, 0, false, 0, 0, null, null,
            composer, 200064, 6, 129490
        )
        countValue = 1
        composer.p(true)
    } else {
        composer.T()
    }
    val restartScope: o1_2? = composer.t()
    if (restartScope != null) {
        restartScope.d = BadgeRestart(sizeValue, countValue, changed)
    }
}

/**
 * Stores a freshly loaded list and decides the selection. When keepSelection is true and the
 * current id is still present in list, the selection stays. Otherwise, a wide layout that is not
 * composing gets the id of ca.m_2.f0(list), and narrow or composing layouts get null. For example,
 * on a narrow screen with keepSelection false, the selection becomes null and, if composingNew is
 * false, the page shows the list.
 */
fun updateSelectedConversation(
    layoutInfo: LayoutInfo,
    conversations: x0_2<List<SupportConversationDto>>,
    selectedId: x0_2<String?>,
    composingNew: x0_2<Boolean>,
    list: List<SupportConversationDto>,
    keepSelection: Boolean
) {
    conversations.value = list
    if (keepSelection && selectedId.value != null && list.any { it.id == selectedId.value }) {
        // Writes back the same id, because the list itself was already replaced above.
        val current = selectedId.value
        selectedId.value = current
        return
    }
    // Wide layouts open the first conversation unless a new one is being composed
    val first = if (layoutInfo.isWide() && !composingNew.value) ca.m_2.f0(list) else null
    selectedId.value = first?.id
}

/**
 * Records the time up to which agent messages were seen for one conversation. It writes that time
 * to the support_read_state file under agent_read_at_ plus the id, and also to the readState
 * holder. A null readAt, or one failing the xa.g_2.K check, changes nothing.
 */
fun markConversationRead(context: Context, readState: x0_2<Map<String, String>>, conversationId: String, readAt: String?) {
    if (readAt != null && !xa.g_2.K(readAt)) {
        val previous = readState.value[conversationId]
        // A write happens when there is no previous value, when the previous value fails the
        // xa.g_2.K check, or when readAt sorts after it by String.compareTo. For example, with a
        // previous value containing T10:00 and a readAt containing T09:00 on the same date, the
        // compare is negative and nothing is stored.
        if (!xa.g_2.K(readAt) && (previous == null || xa.g_2.K(previous) || readAt.compareTo(previous) > 0) ||
            previous == null
        ) {
            // apply() writes the preference without waiting for disk. The key prefix must match
            // the one SupportScreen filters when it reloads read state.
            context.getSharedPreferences("support_read_state", 0).edit()
                .putString("agent_read_at_" + conversationId, readAt).apply()
            val current = readState.value
            val updated: Map<String, String>
            // A new map object is always assigned, so readers of readState see a different
            // instance. The copy keeps all other entries and replaces only this conversation's
            // value.
            if (current.isEmpty()) {
                updated = Collections.singletonMap(conversationId, readAt)
            } else {
                val copy = LinkedHashMap(current)
                copy.put(conversationId, readAt)
                updated = copy
            }
            readState.value = updated
        }
    }
}

/**
 * Combines a freshly loaded message list with the one on screen, handing back the existing list
 * when the ids match position by position. An empty current list returns incoming directly.
 */
fun mergeMessages(current: List<SupportMessageDto>, incoming: List<SupportMessageDto>): List<SupportMessageDto> {
    if (current.isEmpty()) {
        return incoming
    }
    if (incoming.size == current.size) {
        // With equal sizes and the same id at every index, the list already on screen is returned
        // as the same object.
        if (x6.a_2.x(incoming).all { incoming[it].id == current[it].id }) {
            return current
        }
    }
    // If any current message lacks a same-id message at its position in incoming, incoming
    // replaces everything. For example, current ids [a, b] with incoming [a, x, c] return
    // incoming, while [a, b, c] passes this check and reaches the append step.
    if (!x6.a_2.x(current).all { (ca.m_2.g0(it, incoming) as SupportMessageDto?)?.id == current[it].id }) {
        return incoming
    }
    // Only new messages were appended, so keep the existing ones and add the rest
    if (incoming.size > current.size) {
        return ca.m_2.o0(current, ca.m_2.c0(current.size, incoming))
    }
    // Reached when incoming passed the position check but is not longer than current.
    return incoming
}

/**
 * Reads picked attachments through the ContentResolver into upload files, keeping each name and
 * MIME type. A stream that opens as null adds nothing, and use closes each stream after reading.
 * An IOException from opening or reading propagates to the caller, and the list built so far is
 * lost with it.
 */
@Throws(IOException::class)
fun readAttachments(context: Context, list: List<PendingAttachment>): ArrayList<SupportUploadFile> {
    val arrayList = ArrayList<SupportUploadFile>()
    // At most four files are read, and files above 5 MB are skipped
    for (attachment in ca.m_2.u0(4, list)) {
        val stream = context.getContentResolver().openInputStream(attachment.uri)
        val bytes = stream?.use { k0_2.J(it) }
        // 5242880 is 5 × 1024 × 1024, and a file of exactly that many bytes is still accepted.
        if (bytes != null && bytes.size <= 5242880) {
            arrayList.add(SupportUploadFile(attachment.name, attachment.mimeType, bytes))
        }
    }
    return arrayList
}

/**
 * Refreshes one conversation's summary from its message list and returns a new list in which every
 * other entry passes through unchanged. When ca.m_2.m0(messages) yields null, the input list is
 * returned as is. Otherwise that message supplies the last time, body and sender type.
 */
fun applyLatestMessage(
    conversations: List<SupportConversationDto>,
    conversationId: String,
    messages: List<SupportMessageDto>
): List<SupportConversationDto> {
    val latest = ca.m_2.m0(messages) ?: return conversations
    val result = ArrayList<SupportConversationDto>(ca.n_2.U(conversations))
    for (conversation in conversations) {
        var item = conversation
        if (item.id == conversationId) {
            val createdAt = latest.createdAt
            val body = latest.body
            val senderType = latest.senderType
            // Only the timestamp that matches the sender type moves; a sender that is neither
            // agent nor customer leaves both timestamps as they were.
            val lastAgentAt = if (latest.senderType == "agent") latest.createdAt else item.lastAgentMessageAt
            val lastCustomerAt = if (latest.senderType == "customer") latest.createdAt else item.lastCustomerMessageAt
            // The count never decreases. For example, a stored count of 7 with 5 loaded messages
            // stays 7, while 9 loaded messages raise it to 9.
            val count = Math.max(item.messageCount, messages.size)
            // An agent message moves a conversation that is not closed to waiting_user, while a
            // customer message leaves the status as it was.
            item = item.copy(
                status = if (item.status != "closed" && latest.senderType == "agent") "waiting_user" else item.status,
                lastMessageAt = createdAt,
                lastCustomerMessageAt = lastCustomerAt,
                lastAgentMessageAt = lastAgentAt,
                lastMessageBody = body,
                lastMessageSenderType = senderType,
                messageCount = count
            )
        }
        result.add(item)
    }
    return result
}

/**
 * Maps a conversation status to its localized label. Any status other than waiting_user,
 * waiting_support and closed, including unknown values, gets support_status_open. Each branch
 * passes its own integer key to j0_2.p, so the four lookups keep distinct positions in the
 * composition.
 */
fun statusLabel(status: String, composer: v0.q_2): String {
    when (status) {
        "waiting_user" -> return j0_2.p(composer, -449773861, R.string.support_status_waiting_user, composer, false)
        "waiting_support" -> return j0_2.p(composer, -449776482, R.string.support_status_waiting_support, composer, false)
        "closed" -> return j0_2.p(composer, -449771531, R.string.support_status_closed, composer, false)
        else -> return j0_2.p(composer, -449769517, R.string.support_status_open, composer, false)
    }
}
