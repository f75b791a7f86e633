/*
 * A parcelable value holding a rollout name, a version, and whether the rollout is complete. A
 * long version of -1 defers to the int fallbackVersion. Equality, hashing, toString and parcelling
 * all use that resolved version, so name "x" with version -1 and fallback 5 equals name "x" with
 * version 5.
 */
package app.credentials2;

import android.os.Parcel;
import android.os.Parcelable;

import c9.r_2;

import java.util.Arrays;

import s8.q_2;

public final class RolloutInfo extends t8.a_2 {
  public static final Parcelable.Creator<RolloutInfo> CREATOR = new r_2(24);

  public final String name;

  public final int fallbackVersion;

  public final long version;

  public final boolean fullyRolledOut;

  public RolloutInfo(String name, int fallbackVersion, long version, boolean fullyRolledOut) {
    this.name = name;
    this.fallbackVersion = fallbackVersion;
    this.version = version;
    this.fullyRolledOut = fullyRolledOut;
  }

  public RolloutInfo(String name, long version) {
    // The fallback is -1 as well, so a version of -1 given here still resolves to -1.
    this(name, -1, version, false);
  }

  // A version of -1 means the int fallback version is used instead.
  public final long getVersion() {
    long version = this.version;
    return version == -1 ? this.fallbackVersion : version;
  }

  public final boolean equals(Object obj) {
    RolloutInfo rolloutInfo;
    if ((obj instanceof RolloutInfo)
        && q_2.i(this.name, (rolloutInfo = (RolloutInfo) obj).name)
        && getVersion() == rolloutInfo.getVersion()
        && this.fullyRolledOut == rolloutInfo.fullyRolledOut) {
      return true;
    }
    return false;
  }

  public final int hashCode() {
    Object[] values = new Object[3];
    values[0] = this.name;
    values[1] = Long.valueOf(getVersion());
    values[2] = Boolean.valueOf(this.fullyRolledOut);
    return Arrays.hashCode(values);
  }

  public final String toString() {
    r8.j_2 helper = new r8.j_2(this);
    helper.o(this.name, "name");
    helper.o(Long.valueOf(getVersion()), "version");
    helper.o(Boolean.valueOf(this.fullyRolledOut), "is_fully_rolled_out");
    return helper.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Field 3 receives the resolved version, not the raw field. The size passed before each value
    // matches the write that follows: 4 for writeInt, 8 for writeLong.
    int start = rb.m_2.S(parcel, 20293);
    rb.m_2.M(parcel, 1, this.name);
    rb.m_2.R(parcel, 2, 4);
    parcel.writeInt(this.fallbackVersion);
    long version = getVersion();
    rb.m_2.R(parcel, 3, 8);
    parcel.writeLong(version);
    rb.m_2.R(parcel, 4, 4);
    parcel.writeInt(this.fullyRolledOut ? 1 : 0);
    rb.m_2.U(parcel, start);
  }
}
