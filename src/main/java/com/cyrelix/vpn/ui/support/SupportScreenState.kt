package com.cyrelix.vpn.ui.support

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.mutableStateOf
import com.cyrelix.vpn.data.api.SupportConversationDto
import com.cyrelix.vpn.data.api.SupportMessageDto
import com.cyrelix.vpn.data.api.SupportUploadFile
import java.io.IOException
import java.net.URLConnection

/** Attachments a request or message may carry. */
internal const val SUPPORT_MAX_ATTACHMENTS = 4

/** 5 × 1024 × 1024 bytes; a file of exactly this size is kept. */
internal const val SUPPORT_MAX_ATTACHMENT_BYTES = 5_242_880L

/** The open conversation's messages are fetched again this often. */
internal const val SUPPORT_POLL_INTERVAL_MS = 6_000L

private const val READ_STATE_PREFS = "support_read_state"
private const val READ_STATE_KEY_PREFIX = "agent_read_at_"

/** A topic of a new request: the key is sent as the category, the title as the subject. */
internal data class SupportTopic(val key: String, val title: String)

/**
 * Everything the support screen shows. New conversations start on the "connection" topic and the
 * close dialog on a rating of 5; the list starts loading so the loading text shows before the
 * empty text.
 */
internal class SupportScreenState(readState: Map<String, String>) {
    val conversations = mutableStateOf<List<SupportConversationDto>>(emptyList())
    val selectedId = mutableStateOf<String?>(null)
    val messages = mutableStateOf<List<SupportMessageDto>>(emptyList())
    val topicKey = mutableStateOf("connection")
    val draft = mutableStateOf("")
    val attachments = mutableStateOf<List<SelectedSupportAttachment>>(emptyList())
    val showDetails = mutableStateOf(false)
    val showCloseDialog = mutableStateOf(false)
    val rating = mutableStateOf(5)
    val loadingConversations = mutableStateOf(true)
    val submitting = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)
    val composingNew = mutableStateOf(false)
    val readState = mutableStateOf(readState)
    val searchQuery = mutableStateOf("")
}

/**
 * Restores the last read agent message time per conversation from the "support_read_state"
 * preferences; entries with other keys or non-string values are dropped.
 */
internal fun loadReadState(context: Context): Map<String, String> =
    context.getSharedPreferences(READ_STATE_PREFS, Context.MODE_PRIVATE).all.mapNotNull { (key, value) ->
        val stored = value as? String
        if (stored != null && key.startsWith(READ_STATE_KEY_PREFIX)) {
            key.removePrefix(READ_STATE_KEY_PREFIX) to stored
        } else {
            null
        }
    }.toMap()

/**
 * Stores the fetched list first, then decides what stays selected. With keepSelection an id still
 * in the list stays selected; otherwise wide layouts open the first conversation unless a new one
 * is being composed, and narrow layouts select nothing.
 */
internal fun updateSelectedConversation(
    wide: Boolean,
    state: SupportScreenState,
    list: List<SupportConversationDto>,
    keepSelection: Boolean,
) {
    state.conversations.value = list
    val current = state.selectedId.value
    if (keepSelection && current != null && list.any { it.id == current }) {
        return
    }
    val first = if (wide && !state.composingNew.value) list.firstOrNull() else null
    state.selectedId.value = first?.id
}

/**
 * Records the latest agent message time the user has seen for one conversation, in the
 * preferences and in readState. A null or blank readAt, or one not newer than the stored value
 * (compared as strings), changes nothing.
 */
internal fun markConversationRead(
    context: Context,
    state: SupportScreenState,
    conversationId: String,
    readAt: String?,
) {
    if (readAt == null || readAt.isBlank()) return
    val previous = state.readState.value[conversationId]
    if (previous != null && previous.isNotBlank() && readAt <= previous) return
    context.getSharedPreferences(READ_STATE_PREFS, Context.MODE_PRIVATE).edit()
        .putString(READ_STATE_KEY_PREFIX + conversationId, readAt).apply()
    state.readState.value = state.readState.value + (conversationId to readAt)
}

/**
 * A conversation is unread when its newest agent message is newer than the one last seen.
 */
internal fun isUnread(conversation: SupportConversationDto, readState: Map<String, String>): Boolean {
    val agentAt = conversation.lastAgentMessageAt
    if (agentAt.isNullOrBlank()) return false
    val readAt = readState[conversation.id]
    return readAt.isNullOrBlank() || agentAt > readAt
}

/**
 * Merges a freshly fetched message list into the one on screen, keeping existing objects where it
 * can: an empty current list takes incoming; the same ids at every index keep current; when
 * current is a prefix of incoming only the tail is added; anything else takes incoming.
 */
internal fun mergeMessages(
    current: List<SupportMessageDto>,
    incoming: List<SupportMessageDto>,
): List<SupportMessageDto> {
    if (current.isEmpty()) return incoming
    if (incoming.size == current.size && incoming.indices.all { incoming[it].id == current[it].id }) {
        return current
    }
    if (!current.indices.all { incoming.getOrNull(it)?.id == current[it].id }) {
        return incoming
    }
    if (incoming.size > current.size) {
        return current + incoming.drop(current.size)
    }
    return incoming
}

/**
 * The conversation with conversationId takes its last-message fields from the last of messages;
 * an agent reply turns a conversation that is not closed into "waiting_user", and the message
 * count never goes down. An empty messages list returns the list itself.
 */
internal fun applyLatestMessage(
    conversations: List<SupportConversationDto>,
    conversationId: String,
    messages: List<SupportMessageDto>,
): List<SupportConversationDto> {
    val latest = messages.lastOrNull() ?: return conversations
    return conversations.map { item ->
        if (item.id != conversationId) {
            item
        } else {
            val fromAgent = latest.senderType == "agent"
            item.copy(
                status = if (item.status != "closed" && fromAgent) "waiting_user" else item.status,
                lastMessageAt = latest.createdAt,
                lastCustomerMessageAt = if (latest.senderType == "customer") latest.createdAt else item.lastCustomerMessageAt,
                lastAgentMessageAt = if (fromAgent) latest.createdAt else item.lastAgentMessageAt,
                lastMessageBody = latest.body,
                lastSenderType = latest.senderType,
                messageCount = maxOf(item.messageCount, messages.size),
            )
        }
    }
}

/** Assigns new empty values, so anyone holding the previous list still sees its items. */
internal fun clearDraft(state: SupportScreenState) {
    state.draft.value = ""
    state.attachments.value = emptyList()
}

/**
 * Reads pending attachments into memory for upload, keeping list order: at most four, files
 * above 5 MB and uris without a stream are skipped. An IOException drops the whole batch.
 */
@Throws(IOException::class)
internal fun readAttachments(context: Context, list: List<SelectedSupportAttachment>): List<SupportUploadFile> {
    val files = ArrayList<SupportUploadFile>()
    for (attachment in list.take(SUPPORT_MAX_ATTACHMENTS)) {
        val bytes = context.contentResolver.openInputStream(attachment.uri)?.use { it.readBytes() }
        if (bytes != null && bytes.size <= SUPPORT_MAX_ATTACHMENT_BYTES) {
            files.add(SupportUploadFile(attachment.fileName, attachment.mimeType, bytes))
        }
    }
    return files
}

/**
 * Describes a picked uri: display name and size from the content provider when it answers, else
 * the last path segment; the type from the resolver, else from the file name, else image/jpeg.
 */
internal fun describeAttachment(context: Context, uri: Uri): SelectedSupportAttachment {
    var name: String? = null
    var size: Long? = null
    try {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (nameIndex >= 0 && !cursor.isNull(nameIndex)) name = cursor.getString(nameIndex)
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
            }
        }
    } catch (_: Exception) {
        // Providers that cannot be queried still give a usable name below.
    }
    val fileName = name?.takeIf { it.isNotBlank() } ?: uri.lastPathSegment ?: "image"
    val mimeType = context.contentResolver.getType(uri)
        ?: URLConnection.guessContentTypeFromName(fileName)
        ?: "image/jpeg"
    return SelectedSupportAttachment(uri, fileName, mimeType, size)
}

/**
 * "...T14:30:00Z" gives "14:30"; without a time of day the raw value is shown with "T" and "Z"
 * replaced, cut to its first five characters. Null or blank gives "".
 */
internal fun conversationTimeLabel(lastMessageAt: String?): String {
    if (lastMessageAt.isNullOrBlank()) return ""
    val time = Regex("T(\\d{2}:\\d{2})").find(lastMessageAt)?.groupValues?.getOrNull(1)
    if (!time.isNullOrBlank()) return time
    return lastMessageAt.replace("Z", "").replace("T", " ").take(5).trim()
}
