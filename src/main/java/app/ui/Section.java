package app.ui;

// Navigation sections.
public enum Section {
    /**
     * Order fixes ordinal() and values(), so reordering changes any ordinal-based use.
     */
    Home,
    Servers,
    Settings
}
