/*
 * Empty generic interface whose only supertype is the empty b_2.
 */
package f.n;

public interface a<T> extends b_2 {
}
