/*
 * Runs SupportComponents.supportInput again with the conversation, the three flags and the three
 * callbacks captured earlier, so only this input is recomposed. The caller's changed flags are
 * kept and adjusted on each call, and the second invoke argument is not read.
 */
package app.support;

import com.cyrelix.vpn.data.api.SupportConversationDto;

import app.functional.BinaryFunction;
import app.functional.Supplier;
import app.lang.UnitValue;
import app.runtime.RuntimeHelpers;
import app.runtime.UiComposer;

public final class SupportInputLambda implements BinaryFunction {
    public final SupportConversationDto $conversation;
    public final boolean $busy;
    public final boolean $canAttach;
    public final boolean $canSend;
    public final Supplier $onOpen;
    public final Supplier $onClose;
    public final Supplier $onRetry;
    /**
     * The changed flags of the original call, kept so that every restart starts from them.
     */
    public final int $$changed;

    public SupportInputLambda(SupportConversationDto supportConversationDto, boolean z, boolean z2, boolean z3, Supplier supplier, Supplier supplier2, Supplier supplier3, int i) {
        this.$conversation = supportConversationDto;
        this.$busy = z;
        this.$canAttach = z2;
        this.$canSend = z3;
        this.$onOpen = supplier;
        this.$onClose = supplier2;
        this.$onRetry = supplier3;
        this.$$changed = i;
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // OR-ing with 1 sets the lowest flag bit before updateChangedFlags. For example, stored
        // flags 6 become 7, and 7 stays 7.
        int changed = RuntimeHelpers.updateChangedFlags(this.$$changed | 1);
        SupportComponents.supportInput(this.$conversation, this.$busy, this.$canAttach, this.$canSend, this.$onOpen, this.$onClose, this.$onRetry, composer, changed);
        return UnitValue.INSTANCE;
    }
}
