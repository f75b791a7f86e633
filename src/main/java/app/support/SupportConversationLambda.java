/*
 * Composes the whole support conversation screen as one column. It holds a header row with an
 * optional chip, the title and status, and a close chip; then a weighted content box; then a
 * footer that appears only for an existing conversation. When $conversation is null, the content
 * box holds a scrolling new-request form; otherwise it shows either a no-messages note or a lazy
 * list of $messages. Every layout node is emitted by the same steps (measure policy, local map,
 * key hash, modifier). Every branch opens a replace group with its own constant key so the
 * composer can match slots when branches flip between calls.
 */
package app.support;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.datastore.preferences.protobuf.j0_2;

import com.cyrelix.vpn.data.api.SupportConversationDto;
import com.srsconglomerate.cyrelix.R;

import java.util.Iterator;
import java.util.List;

import app.checks.Checks;
import app.errors.Errors;
import app.fonts.FontWeights;
import app.functional.BinaryFunction;
import app.functional.Supplier;
import app.functional.UnaryFunction;
import app.graphics.ColorValue;
import app.lambdas.ComposableBlock;
import app.lambdas.ComposableBlocks;
import app.lambdas.LocalMap;
import app.lang.UnitValue;
import app.layout.Arrangements;
import app.layout.BoxLayout;
import app.layout.ColumnLayout;
import app.layout.ColumnPolicy;
import app.layout.ContentPadding;
import app.layout.RowLayout;
import app.layout.RowPolicy;
import app.layout.SpacedArrangement;
import app.layout.Spacers;
import app.layout.VerticalArrangement;
import app.lists.ListContentFunction;
import app.material.Chip;
import app.material.TextComposables;
import app.material.TextStyles;
import app.material.TypographyLocals;
import app.measure.MeasureRule;
import app.node.NodeConstructor;
import app.node.NodeSetters;
import app.node.NodeUpdater;
import app.routing.ExpandIconContent;
import app.runtime.EmptySentinel;
import app.runtime.LocalKey;
import app.runtime.RuntimeHelpers;
import app.runtime.SlotDefaults;
import app.runtime.UiComposer;
import app.shared.KeyHashUpdater;
import app.text.StringUtils;
import app.typography.TextStyleSpec;
import app.ui.Alignments;
import app.ui.HorizontalAlign;
import app.ui.ModifierMaterializer;
import app.ui.ModifierRoot;
import app.ui.UiModifier;
import app.ui.VerticalAlign;
import app.fetch2.ComposeUtils;
import app.widgets.ScrollModifiers;

/**
 * All eighteen inputs are captured at construction and read on each invoke. The callbacks are only
 * handed on to child composables and are never called in this class.
 */
public final class SupportConversationLambda implements BinaryFunction {
    public final SupportConversationDto $conversation;
    public final boolean $showHeader;
    public final Supplier $onHeaderClick;
    public final Supplier $onCloseClick;
    public final boolean $busy;
    public final List $messages;
    public final List $categories;
    public final String $selectedCategory;
    public final UnaryFunction $onCategorySelect;
    public final String $messageText;
    public final UnaryFunction $onMessageChange;
    public final List $attachments;
    public final Supplier $onOpen;
    public final Supplier $onClose;
    public final Supplier $onRetry;
    public final UnaryFunction $onRemoveAttachment;
    public final boolean $inputEnabled;
    public final Supplier $onSendMessage;

    public SupportConversationLambda(SupportConversationDto supportConversationDto, boolean z, Supplier supplier, Supplier supplier2, boolean z2, List list, List list2, String str, UnaryFunction unaryFunction, String str2, UnaryFunction unaryFunction2, List list3, Supplier supplier3, Supplier supplier4, Supplier supplier5, UnaryFunction unaryFunction3, boolean z3, Supplier supplier6) {
        this.$conversation = supportConversationDto;
        this.$showHeader = z;
        this.$onHeaderClick = supplier;
        this.$onCloseClick = supplier2;
        this.$busy = z2;
        this.$messages = list;
        this.$categories = list2;
        this.$selectedCategory = str;
        this.$onCategorySelect = unaryFunction;
        this.$messageText = str2;
        this.$onMessageChange = unaryFunction2;
        this.$attachments = list3;
        this.$onOpen = supplier3;
        this.$onClose = supplier4;
        this.$onRetry = supplier5;
        this.$onRemoveAttachment = unaryFunction3;
        this.$inputEnabled = z3;
        this.$onSendMessage = supplier6;
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int changed = (Integer) obj2;
        HorizontalAlign start = Alignments.start;
        // The screen is recomposed only when shouldExecute accepts the low bits of changed.
        // Otherwise the final else branch calls skipToGroupEnd and leaves the earlier output in
        // place.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            VerticalArrangement top = Arrangements.top;
            ColumnPolicy rootPolicy = ColumnLayout.measurePolicy(top, start, composer, 0);
            int rootKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap rootLocalMap = composer.currentCompositionLocalMap();
            UiModifier rootModifier = ModifierMaterializer.materialize(fillMaxSize, composer);
            NodeConstructor nodeConstructor = NodeSetters.nodeConstructor;
            // Each layout node follows this order: startReusableNode; then createNode while
            // inserting, or useNode when an existing node is reused; then the property setters.
            // The matching endGroup(true) comes after the node's children.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater setMeasurePolicy = NodeSetters.setMeasurePolicy;
            RuntimeHelpers.setNodeProperty(rootPolicy, setMeasurePolicy, composer);
            NodeUpdater setLocalMap = NodeSetters.setLocalMap;
            RuntimeHelpers.setNodeProperty(rootLocalMap, setLocalMap, composer);
            NodeUpdater setKeyHash = NodeSetters.setKeyHash;
            // The key hash is written only on first insertion or when the remembered value differs
            // from the current hash, so an unchanged hash causes no node update.
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), rootKeyHash)) {
                KeyHashUpdater.update(rootKeyHash, composer, rootKeyHash, setKeyHash);
            }
            NodeUpdater setModifier = NodeSetters.setModifier;
            RuntimeHelpers.setNodeProperty(rootModifier, setModifier, composer);
            FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
            // The value 14 is used four times: header padding, footer padding, the content box's
            // a_2.k argument, and the form's item spacing. Changing it moves all four.
            float padding = 14;
            UiModifier headerPadding = androidx.compose.foundation.layout.a_2.i(fillMaxWidth, padding);
            // The header row spreads its children with space between them and centers them
            // vertically. Its children are the optional header chip, the weighted title column and
            // the optional close chip.
            RowPolicy headerPolicy = RowLayout.measurePolicy(Arrangements.spaceBetween, Alignments.centerVertically, composer, 54);
            int headerKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap headerLocalMap = composer.currentCompositionLocalMap();
            UiModifier headerModifier = ModifierMaterializer.materialize(headerPadding, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.setNodeProperty(headerPolicy, setMeasurePolicy, composer);
            RuntimeHelpers.setNodeProperty(headerLocalMap, setLocalMap, composer);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), headerKeyHash)) {
                KeyHashUpdater.update(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            RuntimeHelpers.setNodeProperty(headerModifier, setModifier, composer);
            // The empty branch still opens a group with its own key. Toggling $showHeader
            // therefore swaps groups instead of shifting the slots of everything after the chip.
            if (this.$showHeader) {
                composer.startReplaceGroup(-1876374650);
                Chip.chip(this.$onHeaderClick, null, false, null, SupportComposables.headerButtonContent, composer, 196608, 30);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1876189177);
                composer.endGroup(false);
            }
            // This weight of 1 is reused for the title, the content box and the message field, and
            // each use is preceded by this positive-weight check. With 1 the check passes.
            double weight = 1.0F;
            if (!(weight > 0.0)) {
                Errors.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // Weight 1 lets the title column take the row width left over by the two chips.
            LayoutWeightElement titleWeight = new LayoutWeightElement(1.0F, true);
            ColumnPolicy titlePolicy = ColumnLayout.measurePolicy(top, start, composer, 0);
            int titleKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap titleLocalMap = composer.currentCompositionLocalMap();
            UiModifier titleModifier = ModifierMaterializer.materialize(titleWeight, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.setNodeProperty(titlePolicy, setMeasurePolicy, composer);
            RuntimeHelpers.setNodeProperty(titleLocalMap, setLocalMap, composer);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), titleKeyHash)) {
                KeyHashUpdater.update(titleKeyHash, composer, titleKeyHash, setKeyHash);
            }
            RuntimeHelpers.setNodeProperty(titleModifier, setModifier, composer);
            // A null conversation means a new request: the title falls back to
            // support_new_request, and the status line and close chip are left out.
            SupportConversationDto conversation = this.$conversation;
            String subject;
            if (conversation != null) {
                subject = conversation.getSubject();
            } else {
                subject = null;
            }
            // The fallback title also applies when an existing conversation has a null subject.
            // The empty group in the other branch keeps the slot layout of both paths aligned.
            if (subject == null) {
                subject = j0_2.p(composer, 1529916189, R.string.support_new_request, composer, false);
            } else {
                composer.startReplaceGroup(1529915228);
                composer.endGroup(false);
            }
            long titleColor = ColorValue.surface;
            LocalKey textStyles = TypographyLocals.localTextStyles;
            TextStyleSpec headingStyle = ((TextStyles) composer.consume(textStyles)).headingStyle;
            // The title uses the heading style from the composition's text styles, with bold
            // weight and the surface color.
            TextComposables.text(subject, null, titleColor, 0L, FontWeights.bold, 0L, null, 0L, 2, false, 1, 0, null, headingStyle, composer, 196992, 3120, 55258);
            if (conversation == null) {
                composer.startReplaceGroup(183142408);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(183142409);
                TextComposables.text(SupportComponents.statusLabel(conversation.getStatus(), composer), null, SupportComponents.textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        ((TextStyles) composer.consume(textStyles)).smallStyle, composer, 384, 0, 65530);
                composer.endGroup(false);
            }
            // Closes the title column node. The endGroup(true) after the close chip then closes
            // the header row.
            composer.endGroup(true);
            boolean busy = this.$busy;
            // The close chip appears only when the status is not exactly "closed", which includes
            // a null status. Its third argument is !busy, so that value turns false while $busy is
            // true.
            if (conversation != null && !Checks.areEqual(conversation.getStatus(), "closed")) {
                composer.startReplaceGroup(-1875293370);
                Chip.chip(this.$onCloseClick, null, !busy, null, SupportComposables.closeButtonContent, composer, 196608, 26);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1875046393);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            if (!(weight > 0.0)) {
                Errors.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // Weight 1 combined with the width fill makes the content box take the column height
            // left after the header and the footer. a_2.k then applies the 14 value to it.
            UiModifier contentPadding = androidx.compose.foundation.layout.a_2.k(new LayoutWeightElement(1.0F, true).then(fillMaxWidth), padding, 0.0F,
                    2);
            MeasureRule contentPolicy = BoxLayout.measurePolicy(Alignments.topStart, false);
            int contentKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap contentLocalMap = composer.currentCompositionLocalMap();
            UiModifier contentModifier = ModifierMaterializer.materialize(contentPadding, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.setNodeProperty(contentPolicy, setMeasurePolicy, composer);
            RuntimeHelpers.setNodeProperty(contentLocalMap, setLocalMap, composer);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), contentKeyHash)) {
                KeyHashUpdater.update(contentKeyHash, composer, contentKeyHash, setKeyHash);
            }
            RuntimeHelpers.setNodeProperty(contentModifier, setModifier, composer);
            ModifierRoot emptyModifier = ModifierRoot.INSTANCE;
            String messageText = this.$messageText;
            UnaryFunction onMessageChange = this.$onMessageChange;
            List attachments = this.$attachments;
            Supplier onOpen = this.$onOpen;
            Supplier onClose = this.$onClose;
            Supplier onRetry = this.$onRetry;
            UnaryFunction onRemoveAttachment = this.$onRemoveAttachment;
            // This marker is compared with rememberedValue below, to tell a slot that holds
            // nothing yet from one holding a callback or list content.
            EmptySentinel empty = SlotDefaults.empty;
            // The new-request form is a vertically scrolling column with items spaced 14 apart.
            // Its scroll state is remembered through the composer, so the scroll position carries
            // across recompositions.
            if (conversation == null) {
                composer.startReplaceGroup(892583600);
                UiModifier formScroll = ScrollModifiers.verticalScroll(fillMaxSize, ScrollModifiers.rememberScrollState(composer));
                ColumnPolicy formPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(padding), start, composer, 6);
                int formKeyHash = Long.hashCode(composer.compositeKeyHash);
                LocalMap formLocalMap = composer.currentCompositionLocalMap();
                UiModifier formModifier = ModifierMaterializer.materialize(formScroll, composer);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                RuntimeHelpers.setNodeProperty(formPolicy, setMeasurePolicy, composer);
                RuntimeHelpers.setNodeProperty(formLocalMap, setLocalMap, composer);
                if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), formKeyHash)) {
                    KeyHashUpdater.update(formKeyHash, composer, formKeyHash, setKeyHash);
                }
                RuntimeHelpers.setNodeProperty(formModifier, setModifier, composer);
                // The category choices span the full width and are built from $categories,
                // $selectedCategory and $onCategorySelect.
                SupportComponents.optionsRow(this.$categories, this.$selectedCategory, this.$onCategorySelect, fillMaxWidth, composer, 3072);
                TextComposables.text(ComposeUtils.stringResource(R.string.support_new_hint, composer), null, SupportComponents.textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, ((TextStyles) composer.consume(textStyles)).smallStyle, composer, 384, 0, 65530);
                // The form's message field is always passed true, while the footer's field follows
                // $inputEnabled.
                SupportComponents.textField(messageText, onMessageChange, ComposeUtils.stringResource(R.string.support_message, composer), true, null, composer, 27648, 32);
                // Attachment chips are drawn only when the list has items. The else branch still
                // opens an empty group with its own key.
                if (!attachments.isEmpty()) {
                    composer.startReplaceGroup(324158659);
                    ColumnPolicy attachmentsPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(6), start, composer, 6);
                    int attachmentsKeyHash = Long.hashCode(composer.compositeKeyHash);
                    LocalMap attachmentsLocalMap = composer.currentCompositionLocalMap();
                    UiModifier attachmentsModifier = ModifierMaterializer.materialize(emptyModifier, composer);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    RuntimeHelpers.setNodeProperty(attachmentsPolicy, setMeasurePolicy, composer);
                    RuntimeHelpers.setNodeProperty(attachmentsLocalMap, setLocalMap, composer);
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), attachmentsKeyHash)) {
                        KeyHashUpdater.update(attachmentsKeyHash, composer, attachmentsKeyHash, setKeyHash);
                    }
                    RuntimeHelpers.setNodeProperty(attachmentsModifier, setModifier, composer);
                    composer.startReplaceGroup(220480299);
                    // The index is counted by hand. It turns negative only after int overflow,
                    // past Integer.MAX_VALUE items, and that case is reported through
                    // throwIndexOverflow.
                    Iterator iterator = attachments.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            ComposeUtils.throwIndexOverflow();
                            throw null;
                        }
                        String fileName = ((SelectedSupportAttachment) item).fileName;
                        // Each chip's removal callback is remembered in its own slot. It is
                        // rebuilt only when onRemoveAttachment or the index changes, or when the
                        // slot is still empty. Using | instead of || makes both changed calls run,
                        // so both values are recorded on every pass.
                        boolean invalid = composer.changed(onRemoveAttachment) | composer.changed(index);
                        Object onRemove = composer.rememberedValue();
                        if (invalid || onRemove == empty) {
                            onRemove = new SupportCallback(index, 2, onRemoveAttachment);
                            composer.updateRememberedValue(onRemove);
                        }
                        SupportComponents.attachmentChip(fileName, (Supplier) onRemove, composer, 0);
                        index = nextIndex;
                    }
                    // These three closes end the per-item group, the attachments column node and
                    // the outer replace group, in that order.
                    composer.endGroup(false);
                    composer.endGroup(true);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(324636276);
                    composer.endGroup(false);
                }
                // canAttach stays true while fewer than 4 files are attached: with 3 attached a
                // fourth can be added, and with 4 it cannot. canSend needs text that is non-blank
                // after trimming, or at least one attachment; for example, "  " with no files
                // gives false.
                SupportComponents.supportInput(null, busy, attachments.size() < 4, StringUtils.trimmed(messageText).toString().length() > 0 || !attachments.isEmpty(), onOpen, onClose, onRetry, composer,
                        6);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                List messages = this.$messages;
                // An existing conversation with no messages shows a centered support_no_messages
                // note that fills the content box.
                if (messages.isEmpty()) {
                    composer.startReplaceGroup(894824249);
                    MeasureRule emptyPolicy = BoxLayout.measurePolicy(Alignments.center, false);
                    int emptyKeyHash = Long.hashCode(composer.compositeKeyHash);
                    LocalMap emptyLocalMap = composer.currentCompositionLocalMap();
                    UiModifier emptyStateModifier = ModifierMaterializer.materialize(fillMaxSize, composer);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    RuntimeHelpers.setNodeProperty(emptyPolicy, setMeasurePolicy, composer);
                    RuntimeHelpers.setNodeProperty(emptyLocalMap, setLocalMap, composer);
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), emptyKeyHash)) {
                        KeyHashUpdater.update(emptyKeyHash, composer, emptyKeyHash, setKeyHash);
                    }
                    RuntimeHelpers.setNodeProperty(emptyStateModifier, setModifier, composer);
                    TextComposables.text(ComposeUtils.stringResource(R.string.support_no_messages, composer), null, SupportComponents.textColor, 0L, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer, 384, 0, 131066);
                    composer.endGroup(true);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(895091562);
                    SpacedArrangement messageSpacing = Arrangements.spacedBy(10);
                    ContentPadding listPadding = androidx.compose.foundation.layout.a_2.a(0.0F, 8, 1);
                    // The list content function is rebuilt only on first composition or when
                    // changedInstance reports a different messages value. Otherwise the remembered
                    // one is reused.
                    boolean messagesChanged = composer.changedInstance(messages);
                    Object listContent = composer.rememberedValue();
                    if (messagesChanged || listContent == empty) {
                        listContent = new ListContentFunction(11, messages);
                        composer.updateRememberedValue(listContent);
                    }
                    // The messages scroll in a lazy column that fills the box, spaced 10 apart,
                    // with padding from a_2.a.
                    ComposeUtils.lazyColumn(fillMaxSize, null, listPadding, messageSpacing, null, null, false, null, (UnaryFunction) listContent, composer, 24966, 490);
                    composer.endGroup(false);
                }
            }
            // Closes the content box. The footer follows as the last child of the root column.
            composer.endGroup(true);
            // The footer exists only for an existing conversation; a new request keeps its input
            // inside the scrolling form instead.
            if (conversation != null) {
                composer.startReplaceGroup(-1455488206);
                UiModifier footerPadding = androidx.compose.foundation.layout.a_2.i(emptyModifier, padding);
                ColumnPolicy footerPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(10), start, composer, 6);
                int footerKeyHash = Long.hashCode(composer.compositeKeyHash);
                LocalMap footerLocalMap = composer.currentCompositionLocalMap();
                UiModifier footerModifier = ModifierMaterializer.materialize(footerPadding, composer);
                NodeConstructor footerConstructor = NodeSetters.nodeConstructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(footerConstructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater footerSetMeasurePolicy = NodeSetters.setMeasurePolicy;
                RuntimeHelpers.setNodeProperty(footerPolicy, footerSetMeasurePolicy, composer);
                NodeUpdater footerSetLocalMap = NodeSetters.setLocalMap;
                RuntimeHelpers.setNodeProperty(footerLocalMap, footerSetLocalMap, composer);
                NodeUpdater footerSetKeyHash = NodeSetters.setKeyHash;
                if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), footerKeyHash)) {
                    KeyHashUpdater.update(footerKeyHash, composer, footerKeyHash, footerSetKeyHash);
                }
                NodeUpdater footerSetModifier = NodeSetters.setModifier;
                RuntimeHelpers.setNodeProperty(footerModifier, footerSetModifier, composer);
                // A closed conversation replaces the whole input area with the support_closed
                // note, so no field, send chip, attachment chips or attachment input appear.
                if (Checks.areEqual(conversation.getStatus(), "closed")) {
                    composer.startReplaceGroup(95643556);
                    TextComposables.text(ComposeUtils.stringResource(R.string.support_closed, composer), null, SupportComponents.textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, ((TextStyles) composer.consume(TypographyLocals.localTextStyles)).noteStyle, composer, 384, 0, 65530);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(95986633);
                    VerticalAlign rowAlignment = Alignments.bottom;
                    // The input row aligns its children to the bottom edge. It holds the message
                    // field, an 8-unit spacer and the send chip.
                    RowPolicy inputRowPolicy = RowLayout.measurePolicy(Arrangements.start, rowAlignment, composer, 48);
                    int inputRowKeyHash = Long.hashCode(composer.compositeKeyHash);
                    LocalMap inputRowLocalMap = composer.currentCompositionLocalMap();
                    UiModifier inputRowModifier = ModifierMaterializer.materialize(emptyModifier, composer);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(footerConstructor);
                    } else {
                        composer.useNode();
                    }
                    RuntimeHelpers.setNodeProperty(inputRowPolicy, footerSetMeasurePolicy, composer);
                    RuntimeHelpers.setNodeProperty(inputRowLocalMap, footerSetLocalMap, composer);
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), inputRowKeyHash)) {
                        KeyHashUpdater.update(inputRowKeyHash, composer, inputRowKeyHash, footerSetKeyHash);
                    }
                    RuntimeHelpers.setNodeProperty(inputRowModifier, footerSetModifier, composer);
                    String messageLabel = ComposeUtils.stringResource(R.string.support_message, composer);
                    if (!(weight > 0.0)) {
                        Errors.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // Weight 1 gives the message field the row width left after the spacer and the
                    // send chip.
                    LayoutWeightElement fieldWeight = new LayoutWeightElement(1.0F, true);
                    boolean inputEnabled = this.$inputEnabled;
                    SupportComponents.textField(messageText, onMessageChange, messageLabel, inputEnabled, fieldWeight, composer, 3072, 0);
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.m(emptyModifier, 8), composer);
                    // The send chip's content is remembered under a fixed key. inputEnabled is
                    // passed into it, so the icon content sees the same flag as the field.
                    ComposableBlock sendContent = ComposableBlocks.remember(1674181965, new ExpandIconContent(1, inputEnabled), composer);
                    Chip.chip(this.$onSendMessage, null, false, null, sendContent, composer, 196608, 30);
                    // Closes the input row. The attachment chips and the attachment input follow
                    // beneath it in the footer column.
                    composer.endGroup(true);
                    if (!attachments.isEmpty()) {
                        composer.startReplaceGroup(97143305);
                        ColumnPolicy attachmentsPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(6), start, composer, 6);
                        int attachmentsKeyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalMap attachmentsLocalMap = composer.currentCompositionLocalMap();
                        UiModifier attachmentsModifier = ModifierMaterializer.materialize(emptyModifier, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(footerConstructor);
                        } else {
                            composer.useNode();
                        }
                        RuntimeHelpers.setNodeProperty(attachmentsPolicy, footerSetMeasurePolicy, composer);
                        RuntimeHelpers.setNodeProperty(attachmentsLocalMap, footerSetLocalMap, composer);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), attachmentsKeyHash)) {
                            KeyHashUpdater.update(attachmentsKeyHash, composer, attachmentsKeyHash, footerSetKeyHash);
                        }
                        RuntimeHelpers.setNodeProperty(attachmentsModifier, footerSetModifier, composer);
                        composer.startReplaceGroup(-2073175095);
                        Iterator iterator = attachments.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                ComposeUtils.throwIndexOverflow();
                                throw null;
                            }
                            String fileName = ((SelectedSupportAttachment) item).fileName;
                            boolean invalid = composer.changed(onRemoveAttachment) | composer.changed(index);
                            Object onRemove = composer.rememberedValue();
                            if (invalid || onRemove == empty) {
                                // This uses the same per-item remembering as the form, but the
                                // callback here is built with 0 where the form passes 2.
                                onRemove = new SupportCallback(index, 0, onRemoveAttachment);
                                composer.updateRememberedValue(onRemove);
                            }
                            SupportComponents.attachmentChip(fileName, (Supplier) onRemove, composer, 0);
                            index = nextIndex;
                        }
                        composer.endGroup(false);
                        composer.endGroup(true);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(97620922);
                        composer.endGroup(false);
                    }
                    // Unlike the form, the footer passes the conversation itself and flag 0 to
                    // supportInput. canAttach and canSend follow the same rules as in the form.
                    SupportComponents.supportInput(conversation, busy, attachments.size() < 4, StringUtils.trimmed(messageText).toString().length() > 0 || !attachments.isEmpty(), onOpen, onClose, onRetry, composer,
                            0);
                    composer.endGroup(false);
                }
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1452788757);
                composer.endGroup(false);
            }
            // Closes the root column opened at the top of the body.
            composer.endGroup(true);
        } else {
            // Skipping leaves the whole previously emitted screen unchanged.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
