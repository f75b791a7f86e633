/*
 * Runs one of three single-argument callbacks, picked by kind, and gives the four Object fields a
 * different type in each kind. The default kind takes a list of picked URIs and reads each one's
 * MIME type, display name and size through the Context's ContentResolver. It appends qualifying
 * SelectedSupportAttachment entries to the list in the target state and writes the String in data
 * to the output state whenever a pick is refused. Kind 1 feeds a lazy list one item per entry of
 * the List in data. Kind 0 writes a GiftParticle's offsets and rotation, scaled by one state, plus
 * two other state values, into a graphics-layer writer.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.routing.ContentTypeLambda;
import app.srsp.ValueMapper;
import app.support.ConversationListItems;
import app.support.SelectedSupportAttachment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v0.k2_2;

// Handles picked photos, lazy list items and particle graphics layers.
public final class PhotoSelectionHandler implements oa.l_2 {
    /**
     * Chooses the branch in f; any value other than 0 and 1 runs the photo-picking branch.
     */
    public final int kind;
    /**
     * The error message String for the default branch, the item List for kind 1, and the
     * GiftParticle for kind 0.
     */
    public final Object data;
    /**
     * The Context for the default branch, the done label for kind 1, and the alpha state for kind
     * 0.
     */
    public final Object state;
    public final Object target;
    public final Object output;

    public PhotoSelectionHandler(Object data, Object state, Object target, Object output, int kind) {
        this.kind = kind;
        this.data = data;
        this.state = state;
        this.target = target;
        this.output = output;
    }

    @Override
    public Object f(Object o) {
        switch (kind) {
            default: {
                Context context = (Context) state;
                List uris = (List) o;
                // An empty pick leaves the target state untouched, because neither setValue below
                // runs.
                if (!uris.isEmpty()) {
                    // Starts from the target state's current list, so new picks are appended after
                    // existing attachments.
                    ArrayList arrayList = ca.m_2.y0((List) ((v0.x0_2) target).getValue());
                    for (Uri uri : (List<Uri>) uris) {
                        // At most four attachments; further picks only report the error.
                        if (arrayList.size() >= 4) {
                            ((v0.x0_2) output).setValue((String) data);
                            // Breaking ends the loop but still reaches the target setValue below,
                            // so entries accepted before the limit are kept. With 3 existing items
                            // and 3 valid picks, the first pick fills slot 4 and the second writes
                            // the message and stops.
                            break;
                        }
                        String type = context.getContentResolver().getType(uri);
                        // A null type from the resolver is replaced by image/jpeg.
                        if (type == null) {
                            type = "image/jpeg";
                        }
                        ContentResolver contentResolver2 = context.getContentResolver();
                        // Queries all columns; a null cursor leaves nameAndSize null, and both
                        // values fall back below.
                        Cursor cursor2 = contentResolver2.query(uri, null, null, null, null);
                        ba.g_2 nameAndSize = null;
                        if (cursor2 != null) {
                            try {
                                int columnIndex = cursor2.getColumnIndex("_display_name");
                                int columnIndex2 = cursor2.getColumnIndex("_size");
                                // Only the first row is read; a missing column gives a null name
                                // or size, and a size column that is present but null also gives
                                // null.
                                if (cursor2.moveToFirst()) {
                                    nameAndSize = new ba.g_2(columnIndex >= 0 ? cursor2.getString(columnIndex) : null, (columnIndex2 < 0 || cursor2.isNull(columnIndex2)) ? null : Long.valueOf(cursor2.getLong(columnIndex2)));
                                }
                            } catch (Throwable throwable) {
                                // On any failure j6.a_2.n receives the cursor and the error before
                                // the error is rethrown, which ends the whole pick loop.
                                j6.a_2.n(cursor2, throwable);
                                throw throwable;
                            }
                            // On the normal path the cursor is closed after its first row has been
                            // read.
                            cursor2.close();
                        }
                        if (nameAndSize == null) {
                            nameAndSize = new ba.g_2(null, null);
                        }
                        String name = (String) nameAndSize.f;
                        Long size = (Long) nameAndSize.g;
                        // A missing display name becomes photo.jpg.
                        SelectedSupportAttachment selectedSupportAttachment = new SelectedSupportAttachment(uri, name != null ? name : "photo.jpg", type, size);
                        // Refused when xa.n_2.x(type, "image/", false) is false or the size
                        // exceeds 5242880. An unknown size counts as 0 and passes, so a size of
                        // 6000000 is refused while a null size is not. Unlike the limit above, a
                        // refused pick writes the message and the loop goes on with the next URI.
                        if (!xa.n_2.x(type, "image/", false) || (size != null ? size.longValue() : 0L) > 5242880) {
                            ((v0.x0_2) output).setValue((String) data);
                        } else {
                            boolean z = false;
                            // z becomes true if pa.k.a returns true for any existing entry's uri
                            // against the new URI; every entry is checked, and a match skips the
                            // pick without writing a message.
                            if (!arrayList.isEmpty()) {
                                Iterator iterator = arrayList.iterator();
                                while (iterator.hasNext()) {
                                    if (pa.k.a(((SelectedSupportAttachment) iterator.next()).uri, uri)) {
                                        z = true;
                                    }
                                }
                            }
                            if (!z) {
                                arrayList.add(selectedSupportAttachment);
                            }
                        }
                    }
                    ((v0.x0_2) target).setValue(arrayList);
                }
                return ba.n_2.a;
            }
            case 1: {
                List data = (List) this.data;
                String doneLabel = (String) state;
                Map map = (Map) target;
                oa.l_2 unaryFunction = (oa.l_2) output;
                b0.i_2 lazyListScope = (b0.i_2) o;
                // Passes the item count and three callbacks that each hold the same list;
                // ConversationListItems also receives the done label, the map and the callback
                // from output.
                lazyListScope.b(data.size(), new ActionLambda(7, new ValueMapper(29), data), new ContentTypeLambda(4, data), new d1.d_2(-632812321, new ConversationListItems(data, doneLabel, map, unaryFunction), true));
                return ba.n_2.a;
            }
            case 0: {
                GiftParticle gift = (GiftParticle) data;
                k2_2 alpha = (k2_2) state;
                k2_2 progress = (k2_2) target;
                k2_2 scale = (k2_2) output;
                o1.i0_2 drawScopeWriter = (o1.i0_2) o;
                // Offsets and rotation are multiplied by the alpha state's current value, so
                // offsetX 40 with a value of 0.5 gives r(20), and a value of 0 turns all three
                // into 0.
                drawScopeWriter.r(gift.offsetX * ((Number) alpha.getValue()).floatValue());
                drawScopeWriter.s(gift.offsetY * ((Number) alpha.getValue()).floatValue());
                drawScopeWriter.g(gift.rotation * ((Number) alpha.getValue()).floatValue());
                // The progress value goes to both h and i, and the scale state's value goes to a.
                drawScopeWriter.h(((Number) progress.getValue()).floatValue());
                drawScopeWriter.i(((Number) progress.getValue()).floatValue());
                drawScopeWriter.a(((Number) scale.getValue()).floatValue());
                return ba.n_2.a;
            }
        }
    }
}
