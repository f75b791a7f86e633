/*
 * Immutable value type for one app in the routing list: package, display name, optional icon,
 * optional KnownApp match, current routing and install state. equals compares all six fields,
 * hashCode folds them with the factor 31, and toString prints each by name.
 */
package app.routing;

import android.graphics.drawable.Drawable;

import androidx.datastore.preferences.protobuf.j0_2;

import com.cyrelix.vpn.domain.model.AppRouting;
import com.cyrelix.vpn.domain.model.KnownApp;

import kotlin.jvm.internal.Intrinsics;

public final class AppRoutingRow {

    public final String packageName;

    public final String displayName;

    public final Drawable icon;

    /**
     * May be null; AppCategoryContent groups rows by whether this is null.
     */
    public final KnownApp knownApp;

    public final AppRouting currentRouting;

    public final boolean isInstalled;

    /**
     * hashCode calls packageName.hashCode() and currentRouting.hashCode() directly, so a row built
     * with either one null throws there; icon and knownApp may be null.
     */
    public AppRoutingRow(String packageName, String displayName, Drawable icon, KnownApp knownApp, AppRouting currentRouting, boolean isInstalled) {
        this.packageName = packageName;
        this.displayName = displayName;
        this.icon = icon;
        this.knownApp = knownApp;
        this.currentRouting = currentRouting;
        this.isInstalled = isInstalled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppRoutingRow)) {
            return false;
        }
        AppRoutingRow appRoutingRow = (AppRoutingRow) obj;
        // The strings, icon and knownApp go through the null-safe Intrinsics.areEqual, while
        // currentRouting is compared by reference with !=.
        if (!Intrinsics.areEqual(packageName, appRoutingRow.packageName) || !Intrinsics.areEqual(displayName, appRoutingRow.displayName) || !Intrinsics.areEqual(icon, appRoutingRow.icon) || !Intrinsics.areEqual(knownApp, appRoutingRow.knownApp) || currentRouting != appRoutingRow.currentRouting || isInstalled != appRoutingRow.isInstalled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The running value is multiplied by 31 before each next field is added, the scheme Kotlin
        // data classes use. A null icon or knownApp adds 0, and isInstalled is added last through
        // Boolean.hashCode.
        int hashCode = j0_2.e(packageName.hashCode() * 31, 31, displayName);
        Drawable drawable = icon;
        int hashCode2 = (hashCode + (drawable == null ? 0 : drawable.hashCode())) * 31;
        KnownApp app = knownApp;
        return Boolean.hashCode(isInstalled) + ((currentRouting.hashCode() + ((hashCode2 + (app != null ? app.hashCode() : 0)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String name = packageName;
        String label = displayName;
        Drawable drawable = icon;
        KnownApp app = knownApp;
        AppRouting routing = currentRouting;
        boolean installed = isInstalled;
        StringBuilder builder = j0_2.r("AppRoutingRow(packageName=", name, ", displayName=", label, ", icon=");
        // After the icon label, the remaining fields are appended in declaration order, ending
        // with a closing parenthesis.
        builder.append(drawable);
        builder.append(", knownApp=");
        builder.append(app);
        builder.append(", currentRouting=");
        builder.append(routing);
        builder.append(", isInstalled=");
        builder.append(installed);
        builder.append(")");
        return builder.toString();
    }
}
