/*
 * An immutable record of one particle's offsets, size, packed color, rotation and start delay,
 * with value equality. equals and hashCode cover all six fields in the same order, so equal
 * particles hash alike. The color goes through o1.r_2 helpers instead of a raw long comparison or
 * formatting.
 */
package app.ui;

public final class GiftParticle {
    public final float offsetX;
    public final float offsetY;
    public final float size;
    public final long color;
    public final float rotation;
    public final int delayMs;

    public GiftParticle(float dx, float dy, float size, long color, float rotate, int delayMs) {
        this.offsetX = dx;
        this.offsetY = dy;
        this.size = size;
        this.color = color;
        this.rotation = rotate;
        this.delayMs = delayMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GiftParticle)) return false;
        GiftParticle particle = (GiftParticle) other;
        // Float.compare treats NaN as equal to itself and treats 0.0F and -0.0F as different,
        // unlike ==.
        if (Float.compare(this.offsetX, particle.offsetX) != 0) return false;
        if (Float.compare(this.offsetY, particle.offsetY) != 0) return false;
        if (Float.compare(this.size, particle.size) != 0) return false;
        if (!o1.r_2.c(this.color, particle.color)) return false;
        if (Float.compare(this.rotation, particle.rotation) != 0) return false;
        return this.delayMs == particle.delayMs;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31 in equals order; delayMs is added last
        // without a further multiply.
        int hashX = (Float.hashCode(this.offsetX) * 31);
        int hashY = s.c_2.a(this.offsetY, hashX, 31);
        int hashSize = s.c_2.a(this.size, hashY, 31);
        int hashColor = s.c_2.c(hashSize, 31, this.color);
        int hashRotation = s.c_2.a(this.rotation, hashColor, 31);
        return hashRotation + Integer.hashCode(this.delayMs);
    }

    @Override
    public final String toString() {
        String colorString = o1.r_2.i(this.color);
        // The labels use the constructor names dx, dy and rotate instead of the field names.
        return "GiftParticle(dx=" + this.offsetX + ", dy=" + this.offsetY + ", size=" + this.size + ", color=" + colorString + ", rotate=" + this.rotation + ", delayMs=" + this.delayMs + ")";
    }
}
