/*
 * Immutable record of one probe's outcome. It copies the probe's name, url and isControl and adds
 * whether the probe succeeded, an optional status code, the elapsed milliseconds and a text
 * detail; DiagnosticProber.buildResult produces the failed form.
 */
package app.dpi.diagnostic;

import androidx.datastore.preferences.protobuf.j0_2;
import dispatch.StrConcat;
import pa.Intrinsics;

/** Outcome of a single DPI diagnostic probe. */
public final class ProbeResult {

    public final String name;
    public final String url;
    public final boolean isControl;
    public final boolean success;
    /**
     * May be null; failures built by buildResult always carry null.
     */
    public final Integer statusCode;
    public final long elapsedMilliseconds;
    /**
     * For buildResult failures, this is the error text, or "failed" when the error is blank.
     */
    public final String detail;

    public ProbeResult(String name, String url, boolean isControl, boolean success,
                       Integer statusCode, long elapsedMilliseconds, String detail) {
        this.name = name;
        this.url = url;
        this.isControl = isControl;
        this.success = success;
        this.statusCode = statusCode;
        this.elapsedMilliseconds = elapsedMilliseconds;
        this.detail = detail;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ProbeResult) {
                ProbeResult other = (ProbeResult) o;
                // statusCode goes through Intrinsics.areEqual because it may be null; the strings
                // use equals and must be non-null here.
                if (name.equals(other.name) && url.equals(other.url) && isControl == other.isControl
                        && success == other.success && Intrinsics.areEqual(statusCode, other.statusCode)
                        && elapsedMilliseconds == other.elapsedMilliseconds && detail.equals(other.detail)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals checks them, passing 31 as the multiplier at each
        // step.
        int hash = StrConcat.mixBoolean(StrConcat.mixBoolean(j0_2.e(name.hashCode() * 31, 31, url), 31, isControl),
                31, success);
        Integer code = statusCode;
        // A null status code adds 0 to the hash.
        int withElapsed = StrConcat.mixLong((hash + (code == null ? 0 : code.hashCode())) * 31, 31,
                elapsedMilliseconds);
        return detail.hashCode() + withElapsed;
    }

    @Override
    public final String toString() {
        // The printed name is DpiDiagnosticProbeResult.
        return j0_2.r("DpiDiagnosticProbeResult(name=", name, ", url=", url, ", isControl=").append(isControl)
                .append(", success=").append(success).append(", statusCode=").append(statusCode)
                .append(", elapsedMilliseconds=").append(elapsedMilliseconds).append(", detail=").append(detail)
                .append(")").toString();
    }
}
