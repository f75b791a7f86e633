/*
 * Captures every argument of the support conversation screen so that it can be invoked later with
 * a composer. It then forwards all of them, in order, to DaemonThreadFactory.conversationContent.
 * The constructor keeps nineteen values and drops its trailing changed argument. invoke unboxes
 * the incoming changed value but discards it, and supplies v0.x_2.D(905969665) as the flags
 * instead. It returns ba.n_2.a.
 */
package app.support;

import com.cyrelix.vpn.data.api.SupportConversationDto;
import h1.s_2;
import java.util.List;

public final class ConversationContent implements oa.p_2 {
    public final List replies;
    public final boolean isLoading;
    public final List participants;
    public final SupportConversationDto conversation;
    public final List pendingAttachments;
    public final boolean isEnabled;
    public final String draftText;
    public final oa.l_2 onSend;
    public final String title;
    public final oa.a_2 onDismiss;
    public final oa.l_2 onSelect;
    public final oa.a_2 onRemove;
    public final oa.a_2 onRetry;
    public final boolean isSending;
    public final oa.a_2 onClose;
    public final oa.a_2 onBack;
    public final oa.a_2 onCopy;
    public final oa.l_2 onAttach;
    public final s_2 modifier;

    public ConversationContent(SupportConversationDto conversation, List pendingAttachments, List replies, String draftText, String title, List participants, boolean isSending, boolean isLoading, boolean isEnabled, oa.l_2 onSend, oa.l_2 onAttach, oa.a_2 onBack, oa.a_2 onRetry, oa.a_2 onRemove, oa.a_2 onClose, oa.l_2 onSelect, oa.a_2 onCopy, oa.a_2 onDismiss, s_2 modifier, int changed) {
        this.conversation = conversation;
        this.pendingAttachments = pendingAttachments;
        this.replies = replies;
        this.draftText = draftText;
        this.title = title;
        this.participants = participants;
        this.isSending = isSending;
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.onSend = onSend;
        this.onAttach = onAttach;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onRemove = onRemove;
        this.onClose = onClose;
        this.onSelect = onSelect;
        this.onCopy = onCopy;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        v0.q_2 composer = (v0.q_2) composerObject;
        ((Integer) changedObject).intValue();
        int updatedChanged = v0.x_2.D(905969665);
        // The order here must match the callee's parameter list exactly. Several neighboring
        // arguments share a type (the List fields, the oa.l_2 callbacks and the oa.a_2 callbacks),
        // so a swap would compile without any warning and wire the wrong callback or list.
        DaemonThreadFactory.conversationContent(conversation, pendingAttachments, replies, draftText, title, participants, isSending, isLoading, isEnabled, onSend, onAttach, onBack, onRetry, onRemove, onClose, onSelect, onCopy, onDismiss, modifier, composer, updatedChanged);
        return ba.n_2.a;
    }
}
