/*
 * No-argument callback with two separate uses, chosen by the constructor. Mode 0 calls the
 * onSelect callback with the conversation's id. Mode 1 reads frames with reader.b, first with true
 * and then with false until it returns false. It reports the outcome to connection.b and ends
 * every path by passing the reader to kb.b_2.d.
 */
package app.support;

import com.cyrelix.vpn.data.api.SupportConversationDto;
import java.io.IOException;

public final class ThreadOpener implements oa.a_2 {
    public final Object target;
    public final Object source;
    public final int mode;

    public ThreadOpener(oa.l_2 onSelect, SupportConversationDto conversation) {
        this.mode = 0;
        this.target = onSelect;
        this.source = conversation;
    }

    public ThreadOpener(qb.n_2 source, qb.r_2 target) {
        this.mode = 1;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0: {
                ((oa.l_2) this.target).f(((SupportConversationDto) this.source).getId());
                return ba.n_2.a;
            }
            default: {
                qb.n_2 connection = (qb.n_2) this.source;
                qb.r_2 reader = (qb.r_2) this.target;
                try {
                    // The first b(true, this) must succeed. If it does not, an IOException is
                    // thrown, so a missing preface takes the same path as any other read failure.
                    if (!reader.b(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // Read frames until the stream ends
                    while (reader.b(false, this)) {}
                } catch (IOException e) {
                    // An IOException reports 2, 2 with the exception and returns normally. Any
                    // other Throwable reports 3, 3 and is rethrown. A normal end of the loop
                    // reports 1, 9.
                    connection.b(2, 2, e);
                    kb.b_2.d(reader);
                    return ba.n_2.a;
                } catch (Throwable e) {
                    connection.b(3, 3, null);
                    kb.b_2.d(reader);
                    throw e;
                }
                connection.b(1, 9, null);
                kb.b_2.d(reader);
                return ba.n_2.a;
            }
        }
    }
}
