package f.o;

import f.l.b.f_2;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a sequence so that it can be iterated only once.
 */
public final class a<T> implements b_2<T> {
   public final AtomicReference<b_2<T>> a;

   @SuppressWarnings("unchecked")
   public a(b_2<? extends T> sequence) {
      if (sequence == null) {
         f_2.a("sequence");
         throw null;
      }
      a = new AtomicReference<>((b_2<T>) sequence);
   }

   @Override
   public Iterator<T> iterator() {
      // getAndSet swaps in null atomically, so even with concurrent callers only the first
      // iterator call receives the sequence; every later call throws.
      b_2<T> sequence = a.getAndSet(null);
      if (sequence == null) {
         throw new IllegalStateException("This sequence can be consumed only once.");
      }
      return sequence.iterator();
   }
}
