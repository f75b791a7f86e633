package app.ui;

// Sort order options.
public enum SortOrder {
    /**
     * Order fixes ordinal() and values(), so reordering changes any ordinal-based use.
     */
    Fastest,
    Recent,
    Saved
}
