/*
 * Immutable PlanResult that carries a plan type string; equality, hashing and text form depend on
 * planType alone.
 */
package app.billing.plan;

import dispatch.StrConcat;

import pa.k;

public final class Completed implements PlanResult {
    public final String planType;

    public Completed(String planType) {
        this.planType = planType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Completed)) {
            return false;
        }
        Completed completed = (Completed) obj;
        // After the identity and type checks, two instances are equal when k.a returns true for
        // their planType values.
        return k.a(this.planType, completed.planType);
    }

    @Override
    public final int hashCode() {
        return this.planType.hashCode();
    }

    public final String toString() {
        return StrConcat.concat("Completed(planType=", this.planType, ")");
    }
}
