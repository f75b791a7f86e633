/*
 * Converts a fetch input into another form, chosen by the kind given to the constructor. Byte
 * arrays become a ByteBuffer, file-like Uris become a File, a result source yields its value,
 * resource ids and named android.resource Uris become numeric android.resource Uris, and any other
 * kind parses a String into a Uri. map returns null when the input does not fit the chosen
 * conversion. Any throwable is rethrown unchanged, including the checked NameNotFoundException
 * from the package manager.
 */
package app.fetch;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import collections.CollectionUtils;

import errors.Failures;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import lang.Intrinsics;

import request.FetchOptions;

import runtime.AmbiguousCandidate;

import source.FetchResultSource;

import text.StringsKt;

import app.image.ImageUtils;

public final class UriMapper {
    /**
     * Selects the branch in map. Values 0 to 4 pick a specific conversion, and any other value
     * parses a String into a Uri.
     */
    public final int kind;

    public UriMapper(int i) {
        this.kind = i;
    }

    public final Object map(Object obj, FetchOptions fetchOptions) {
        try {
            switch (this.kind) {
                case 0:
                    // ByteBuffer.wrap does not copy, so the buffer and the array share the same
                    // bytes.
                    return ByteBuffer.wrap((byte[]) obj);
                case 1:
                    Uri uri = (Uri) obj;
                    // Asset Uris give null for this kind.
                    if (ImageUtils.isAssetUri(uri)) {
                        return null;
                    }
                    String scheme = uri.getScheme();
                    // Only scheme-less or file Uris qualify. Any other scheme gives null.
                    if (scheme == null || scheme.equals("file")) {
                        String path = uri.getPath();
                        if (path == null) {
                            path = "";
                        }
                        // Empty, relative and segment-less paths give null. For example, "/"
                        // starts with a slash but has no path segments.
                        if (path.length() <= 0 || !AmbiguousCandidate.charEquals(path.charAt(0), '/', false) || ((String) CollectionUtils.firstOrNull(uri.getPathSegments())) == null) {
                            return null;
                        }
                        // A scheme-less Uri becomes a File built from its whole string, so any
                        // query or fragment stays in the file name.
                        if (!Intrinsics.areEqual(uri.getScheme(), "file")) {
                            return new File(uri.toString());
                        }
                        String filePath = uri.getPath();
                        return filePath != null ? new File(filePath) : null;
                    }
                    return null;
                case 2:
                    return ((FetchResultSource) obj).value;
                case 3:
                    // Any Number is narrowed to an int resource id.
                    int iIntValue = ((Number) obj).intValue();
                    Context context = fetchOptions.context;
                    try {
                        // An unknown id makes getResourceEntryName throw NotFoundException, which
                        // the catch below turns into null.
                        if (context.getResources().getResourceEntryName(iIntValue) == null) {
                            return null;
                        }
                        return Uri.parse("android.resource://" + context.getPackageName() + "/" + iIntValue);
                    } catch (Resources.NotFoundException unused) {
                        return null;
                    }
                case 4:
                    Uri uri2 = (Uri) obj;
                    if (!Intrinsics.areEqual(uri2.getScheme(), "android.resource")) {
                        return null;
                    }
                    String authority = uri2.getAuthority();
                    if (authority == null || StringsKt.isBlank(authority) || uri2.getPathSegments().size() != 2) {
                        return null;
                    }
                    String authority2 = uri2.getAuthority();
                    if (authority2 == null) {
                        authority2 = "";
                    }
                    List<String> pathSegments = uri2.getPathSegments();
                    // getIdentifier takes name, type and package, so segment 1 is the name and
                    // segment 0 is the type. It returns 0 when nothing matches, which leads to
                    // reportInvalid and null.
                    int identifier = fetchOptions.context.getPackageManager().getResourcesForApplication(authority2).getIdentifier(pathSegments.get(1), pathSegments.get(0), authority2);
                    if (identifier != 0) {
                        return Uri.parse("android.resource://" + authority2 + "/" + identifier);
                    }
                    Failures.reportInvalid(uri2, "Invalid android.resource URI: ");
                    return null;
                default:
                    return Uri.parse((String) obj);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only ends this path for flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows checked exceptions such as a missing package without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked or unchecked throwable leaves
        // unwrapped.
        throw (T) thrown;
    }
}
