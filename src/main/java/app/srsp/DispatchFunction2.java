/*
 * A single-argument function whose behavior depends on mode, applied to the bound receiver g. Mode
 * 0 normalizes a string and mode 1 turns a key event into committed text or an editing command,
 * returning whether it was consumed. Modes 2 to 4 push a string into routing state or a tunnel
 * command. Mode 5 starts or tears down tracked interactions, and any other mode passes a Throwable
 * on. Side-effect modes return ba.n_2.a.
 */
package app.srsp;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import app.network.TunnelController;
import app.routing.AppRoutingViewModel;
import app.text.TextCodec;
import app.update.TextCommand;

import app.vpn.tasks.q2_2;
import app.vpn.tasks.w1_2;

import app.clipboard.e1_2;
import app.clipboard.n1_2;

import za.d1_2;

public final class DispatchFunction2 extends pa.i_2
        implements oa.l_2 {
    /**
     * Any value other than 0 to 5 hands obj to d1_2.l as a Throwable.
     */
    public final int mode;

    public DispatchFunction2(int arity, Object receiver, Class owner, String name,
            String signature, int flags, int extraFlags, int mode) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.mode = mode;
    }

    @Override
    public final Object f(Object obj) {
        boolean z;
        switch (mode) {
            case 0:
                String str = (String) obj;
                // Dereferences the input, so a null string throws NullPointerException before any
                // conversion.
                str.getClass();
                ((SrspAndroidManager) g).getClass();
                // Valid text passes through unchanged; only invalid text is converted.
                return !TextCodec.isValid(str) ? TextCodec.convert(str) :
                        str;
            case 1:
                z = true;
                KeyEvent keyEvent = ((y1.b_2) obj).a;
                w1_2 keyInput = (w1_2) g;
                n1_2 selectionState = keyInput.f;
                boolean editable = keyInput.d;
                int action = keyEvent.getAction();
                w2.a_2 commitCommand;
                // Only key-down events with a non-control character produce text. A dead key's
                // char has its top bit set, so the int is negative, isISOControl returns false and
                // the key gets through.
                if (action == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    g0.t0_2 combiner = keyInput.i;
                    combiner.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    // 0x80000000 is KeyCharacterMap.COMBINING_ACCENT and 0x7fffffff is its mask.
                    if ((0x80000000 & unicodeChar) != 0) {
                        // Dead key: remember it and wait for the next character
                        combiner.a = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        Integer deadKey = combiner.a;
                        if (deadKey != null) {
                            combiner.a = null;
                            // The next character consumes the pending accent either way. When
                            // getDeadChar finds no combined form it returns 0 and the plain
                            // character is committed, so the accent is lost: an acute accent then
                            // e gives é, while an accent then a letter with no accented form gives
                            // just that letter.
                            int deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar);
                            codePoint = deadChar;
                            if (deadChar == 0) {
                                codePoint = null;
                            }
                            if (codePoint == null) {
                                codePoint = unicodeChar;
                            }
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        int intValue = codePoint;
                        String text = new StringBuilder().appendCodePoint(intValue).toString();
                        commitCommand = new w2.a_2(text, 1);
                    } else {
                        commitCommand = null;
                    }
                } else {
                    commitCommand = null;
                }
                if (commitCommand != null) {
                    // A read-only field returns false for printable keys.
                    if (editable) {
                        keyInput.a(x6.a_2.A(commitCommand));
                        selectionState.a = null;
                    } else {
                        z = false;
                    }
                } else if (y1.c_2.D(keyEvent) != 2) {
                    z = false;
                } else {
                    g0.z0_2 keyCommand =
                            keyInput.j.a(keyEvent);
                    // Commands whose f flag is set need an editable field.
                    if (keyCommand != null && (!keyCommand.f || editable)) {
                        pa.r_2 consumed = new pa.r_2();
                        consumed.f = true;
                        b0.s_2 commandAction =
                                new b0.s_2(keyCommand, keyInput, consumed, 5);
                        w2.w_2 value = keyInput.c;
                        // The command edits a prepared copy of the selection and text.
                        // onValueChange fires only when either differs from the current value, so
                        // a command that changes nothing sends no update.
                        e1_2 preparedSelection =
                                new e1_2(value, keyInput.g, keyInput.a.d(), selectionState);
                        commandAction.f(preparedSelection);
                        if (!r2.o0.a(preparedSelection.f, value.b) ||
                                !pa.k.a(preparedSelection.g, value.a)) {
                            oa.l_2 onValueChange = keyInput.k;
                            long selection = preparedSelection.f;
                            onValueChange.f(w2.w_2.a(value, preparedSelection.g, selection, 4));
                        }
                        q2_2 textState =
                                keyInput.h;
                        if (textState != null) {
                            textState.e = true;
                        }
                        // The result is whatever consumed.f holds after commandAction ran; it
                        // starts true.
                        z = consumed.f;
                    } else {
                        z = false;
                    }
                }
                return Boolean.valueOf(z);
            case 2:
                String str2 = (String) obj;
                str2.getClass();
                AppRoutingViewModel viewModel =
                        (AppRoutingViewModel) g;
                viewModel.getClass();
                cb.p0_2 state = viewModel.state;
                state.getClass();
                state.i(null, str2);
                return ba.n_2.a;
            case 3:
                String str3 = (String) obj;
                str3.getClass();
                TunnelController tunnelController =
                        (TunnelController) g;
                tunnelController.getClass();
                // Modes 3 and 4 differ only in the second TextCommand argument, 6 versus 5; each
                // passes the command to za.b0_2.u with the controller's coroutineScope.
                TextCommand command =
                        new TextCommand(str3, 6);
                za.b0_2.u(tunnelController.coroutineScope, null, new androidx.lifecycle.r_2(tunnelController, command, null,
                        13), 3);
                return ba.n_2.a;
            case 4:
                String str4 = (String) obj;
                str4.getClass();
                TunnelController tunnelController2 =
                        (TunnelController) g;
                tunnelController2.getClass();
                TextCommand command2 =
                        new TextCommand(str4, 5);
                za.b0_2.u(tunnelController2.coroutineScope, null, new androidx.lifecycle.r_2(tunnelController2, command2, null,
                        13), 3);
                return ba.n_2.a;
            case 5:
                // true calls O0. false starts a u.b_2 job for each tracked interaction when node.v
                // is set, then clears the set and calls P0 whether or not v is set.
                if (((Boolean) obj).booleanValue()) {
                    ((u.d_2) g).O0();
                } else {
                    u.d_2 node =
                            (u.d_2) g;
                    q.a0_2 interactions =
                            node.G;
                    if (node.v != null) {
                        Object[] elements = interactions.c;
                        long[] metadata = interactions.a;
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int index = 0;
                            // Walk the occupied slots of the set's metadata words
                            while (true) {
                                long word = metadata[index];
                                // A word is skipped when each of its bytes has the top bit set and
                                // the low bit clear. Otherwise its bytes are read low to high, and
                                // a byte below 128 marks an occupied slot whose element index is
                                // index * 8 + slot.
                                if (((~word) << 7 & word &
                                        -9187201950435737472L) != -9187201950435737472L) {
                                    // Gives 8 for every word before lastIndex and 7 for lastIndex
                                    // itself, because index - lastIndex stays negative until they
                                    // meet. Example: 3 metadata words make lastIndex 1, so word 0
                                    // scans 8 slots, word 1 scans 7, and the count != 8 check then
                                    // ends the walk.
                                    int count = 8 - ((~(index - lastIndex))
                                            >>> 31);
                                    for (int slot = 0; slot < count; slot++) {
                                        if ((word & 255) < 128) {
                                            int elementIndex =
                                                    (index << 3) + slot;
                                            x.l_2 interaction =
                                                    (x.l_2) elements[elementIndex];
                                            // Each occupied slot launches a u.b_2 job on node.w0()
                                            // for that interaction.
                                            za.b0_2.u(node.w0(), null,
                                                    new u.b_2(node, interaction,
                                                            null, 0), 3);
                                        }
                                        word >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    interactions.a();
                    node.P0();
                }
                return ba.n_2.a;
            default:
                ((d1_2) g).l((Throwable) obj);
                return ba.n_2.a;
        }
    }
}
