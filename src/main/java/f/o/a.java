/*
 * A null sequence makes the constructor throw. The first iterator() call takes the stored sequence
 * and leaves null in its place. Every later call, including one racing the first, throws
 * IllegalStateException.
 */
package f.o;

import f.l.b.f_2;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

/**
 * Wraps a sequence so that it can be iterated only once.
 */
public final class a<T> implements Sequence<T> {
   public final AtomicReference<Sequence<T>> a;

   @SuppressWarnings("unchecked")
   public a(Sequence<? extends T> sequence) {
      if (sequence == null) {
         f_2.a("sequence");
         throw null;
      }
      a = new AtomicReference<>((Sequence<T>) sequence);
   }

   @Override
   public Iterator<T> iterator() {
      // getAndSet reads and clears the sequence in one atomic step, so two threads cannot both get
      // it.
      Sequence<T> sequence = a.getAndSet(null);
      if (sequence == null) {
         throw new IllegalStateException("This sequence can be consumed only once.");
      }
      return sequence.iterator();
   }
}
