package app.network;

/**
 * Hotspot tags tethered interfaces. WifiClient tags networks joined as a Wi-Fi client.
 */
public enum TetheringKind {
    Hotspot,
    WifiClient
}
