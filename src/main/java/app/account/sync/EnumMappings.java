/*
 * Holds a static table that turns each Verdict ordinal into a case number starting at 1.
 * MainSettingsColumn switches on that number to choose the color of its status text.
 */
package app.account.sync;

import app.dpi.diagnostic.Verdict;
import app.model.Kind;

public abstract class EnumMappings {
    /**
     * Indexed by Verdict.ordinal(). Ordinals 0, 1 and 2 map to cases 1, 2 and 3, and any slot left
     * unassigned keeps the array default 0.
     */
    public static final int[] $SwitchMap$app$dpi$diagnostic$Verdict;

    static {
        int[] sectionMap = new int[SettingsSection.values().length];
        try {
            sectionMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        int[] kindMap = new int[Kind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Sized from Verdict.values(), so every ordinal has a slot even if it gets no entry.
        int[] verdictMap = new int[Verdict.values().length];
        try {
            verdictMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verdictMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            verdictMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$dpi$diagnostic$Verdict = verdictMap;
    }
}
