/*
 * Shows a support attachment as a composable lambda that takes a composer and an integer of change
 * flags. The mode field is set by the constructor used and picks the branch. Mode 0 lays out a
 * padded row with an icon, a spacer and the attachment's file name, and isImage decides the colors
 * of the icon and the text. Mode 1 ignores the incoming flags and passes the same attachment and
 * isImage to DaemonThreadFactory.attachmentPreview, with v0.x_2.D(1) as the flags. Both branches
 * return ba.n_2.a.
 */
package app.support;

import com.cyrelix.vpn.data.api.SupportAttachmentDto;

import q0.e1_2;
import q0.f3_2;
import q0.i3_2;
import q0.j3_2;

import z.p0_2;
import z.q0_2;

public final class AttachmentPreview implements oa.p_2 {
    public final boolean isImage;
    public final SupportAttachmentDto attachment;
    /**
     * Mode 0 is the layout branch and comes from the two-argument constructor; mode 1 is the
     * delegating branch and comes from the three-argument constructor.
     */
    public final int mode;

    public AttachmentPreview(boolean isImage, SupportAttachmentDto attachment) {
        this.mode = 0;
        this.isImage = isImage;
        this.attachment = attachment;
    }

    /**
     * The changed argument is accepted but not stored; the delegating branch computes its own
     * flags when it runs.
     */
    public AttachmentPreview(SupportAttachmentDto attachment, boolean isImage, int changed) {
        this.mode = 1;
        this.attachment = attachment;
        this.isImage = isImage;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.mode) {
            case 0: {
                v0.q_2 composer = (v0.q_2) composerObject;
                int changed = (Integer) changedObject;
                // The second argument is false only when the low two bits of changed are exactly
                // 2, so changed 2 gives false and changed 3 gives true. When Q returns false, the
                // else branch calls T and nothing is laid out.
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    float spacing = 8;
                    h1.p_2 baseModifier = h1.p_2.f;
                    // The same spacing value, 8, is used for the padding here and for the spacer
                    // between the icon and the name.
                    h1.s_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(baseModifier, 10, spacing);
                    h1.j_2 verticalAlignment = h1.d_2.p;
                    q0_2 measurePolicy = p0_2.a(z.j_2.a, verticalAlignment, composer, 48);
                    int compositeKeyHash = Long.hashCode(composer.T);
                    d1.i_2 localMap = composer.l();
                    h1.s_2 materializedModifier = h1.a_2.c(paddedModifier, composer);
                    g2.j_2.b.getClass();
                    g2.b0_2 nodeFactory = g2.i_2.b;
                    composer.d0();
                    // The branch on S calls either k with the node factory or n0. The setter calls
                    // after it run in both cases.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    v0.x_2.A(measurePolicy, g2.i_2.e, composer);
                    v0.x_2.A(localMap, g2.i_2.d, composer);
                    g2.h_2 setCompositeKeyHash = g2.i_2.f;
                    // The key-hash setter is called when S is set or when pa.k.a finds that N()
                    // and compositeKeyHash differ; otherwise the stored hash is left alone.
                    if (composer.S || !pa.k.a(composer.N(), compositeKeyHash)) {
                        s.c_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    v0.x_2.A(materializedModifier, g2.i_2.c, composer);
                    u1.e_2 icon = y8.a_2.C();
                    boolean image = isImage;
                    // Image attachments draw the icon and the name in o1.r_2.b. Other attachments
                    // draw the icon in DaemonThreadFactory.accentColor and the name in o1.r_2.c.
                    e1_2.b(icon, null, null, image ? o1.r_2.b : DaemonThreadFactory.accentColor, composer, 48, 4);
                    z.c_2.b(androidx.compose.foundation.layout.d_2.m(baseModifier, spacing), composer);
                    f3_2.b(attachment.getFileName(), null, image ? o1.r_2.b : o1.r_2.c, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, ((i3_2) composer.j(j3_2.a)).l, composer, 0, 3120, 55290);
                    // This p(true) call closes the row opened by d0 above, so it must stay paired
                    // with that call.
                    composer.p(true);
                } else {
                    composer.T();
                }
                return ba.n_2.a;
            }
            default: {
                v0.q_2 composer = (v0.q_2) composerObject;
                ((Integer) changedObject).intValue();
                int updatedChanged = v0.x_2.D(1);
                DaemonThreadFactory.attachmentPreview(attachment, isImage, composer, updatedChanged);
                return ba.n_2.a;
            }
        }
    }
}
