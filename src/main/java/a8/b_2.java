/*
 * Marker subtype of aa.a_2; a_2.a memoizes a delegate of this type.
 */
package a8;

public interface b_2 extends aa.a_2 {
}
