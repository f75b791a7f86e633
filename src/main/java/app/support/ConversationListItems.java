/*
 * Renders one row of the support conversation list as a four-argument lambda: item scope, index,
 * composer and change flags. It takes the conversation at that index and marks it selected when
 * its id equals selectedId. It works out an unread flag by comparing the conversation's last agent
 * message time with the last-read time stored in lastReadTimes for that id. The click handler is
 * remembered in the composer slot and rebuilt only when onSelect or the conversation changes.
 * Everything is then passed to DaemonThreadFactory.conversationListItem.
 */
package app.support;

import com.cyrelix.vpn.data.api.SupportConversationDto;
import java.util.List;
import java.util.Map;

public final class ConversationListItems extends pa.l_2 implements oa.r_2 {
    public final String selectedId;
    public final Map lastReadTimes;
    public final List conversations;
    public final oa.l_2 onSelect;

    public ConversationListItems(List conversations, String selectedId, Map lastReadTimes, oa.l_2 onSelect) {
        super(4);
        this.conversations = conversations;
        this.selectedId = selectedId;
        this.lastReadTimes = lastReadTimes;
        this.onSelect = onSelect;
    }

    @Override
    public final Object g(Object itemScopeObject, Object indexObject, Object composerObject, Object changedObject) {
        b0.d_2 itemScope = (b0.d_2) itemScopeObject;
        int index = ((Number) indexObject).intValue();
        v0.q_2 composer = (v0.q_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        int flags;
        // When bits 2 and 4 of changed are both clear, the result of f(itemScope) sets bit 4
        // (true) or bit 2 (false). For example, changed 0 with f returning true gives flags 4.
        if ((changed & 6) == 0) {
            flags = (composer.f(itemScope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }

        // In the same way, bit 32 or bit 16 comes from d(index) when the 48 mask is empty.
        if ((changed & 48) == 0) {
            flags |= composer.d(index) ? 32 : 16;
        }

        // The second argument is false only when flags & 147 equals 146, so flags 146 gives false
        // and flags 147 gives true.
        if (composer.Q(flags & 1, (flags & 147) != 146)) {
            SupportConversationDto conversation = (SupportConversationDto) this.conversations.get(index);
            composer.Z(-1825355263);
            boolean isSelected = pa.k.a(conversation.getId(), this.selectedId);
            String lastAgentMessageAt = conversation.getLastAgentMessageAt();
            String lastRead = (String) this.lastReadTimes.get(conversation.getId());
            // A null agent time, or one for which xa.g_2.K is true, means no unread. Otherwise the
            // row is unread when lastRead is null, when K holds for lastRead, or when the agent
            // time is greater as a String; agent "b" against lastRead "a" gives unread.
            boolean hasUnread = lastAgentMessageAt != null && !xa.g_2.K(lastAgentMessageAt)
                    && (lastRead == null || xa.g_2.K(lastRead) || lastAgentMessageAt.compareTo(lastRead) > 0);

            oa.l_2 onSelect = this.onSelect;
            boolean inputsChanged = composer.f(onSelect) | composer.f(conversation);
            Object onClick = composer.N();
            // A new ThreadOpener is stored with k0 only when f reported a change or the slot still
            // holds v0.l_2.a. Otherwise the earlier instance is reused for this conversation.
            if (inputsChanged || onClick == v0.l_2.a) {
                onClick = new ThreadOpener(onSelect, conversation);
                composer.k0(onClick);
            }

            DaemonThreadFactory.conversationListItem(conversation, isSelected, hasUnread, (oa.a_2) onClick, composer, 0);
            // This p(false) call closes the group started by Z(-1825355263) above, so the two must
            // stay paired.
            composer.p(false);
        } else {
            composer.T();
        }

        return ba.n_2.a;
    }
}
