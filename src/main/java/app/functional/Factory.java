/*
 * Declares no members of its own beyond those of ba.b_2.
 */
package app.functional;

public interface Factory extends ba.b_2 {
}
