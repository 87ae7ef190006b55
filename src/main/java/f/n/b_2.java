/*
 * Empty interface with no members. The a interface in this package extends it.
 */
package f.n;

public interface b_2 {
}
