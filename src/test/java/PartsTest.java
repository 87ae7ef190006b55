/*
 * Plain JUnit tests that call small pieces of the app directly and pin their results; each test
 * builds its own inputs and shares no state with the others. Besides the f.p.d_2 and f.o.a calls,
 * they check how ExceptionWrapper builds a new exception for each constructor kind, which case
 * number StateSwitchMap holds for each WorkerState, and that Ids holds the same numbers as the
 * generated R.id.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.addpackage.Ids;
import app.threadstate.Scheduler.WorkerState;
import app.threadstate.StateSwitchMap;

import java.util.Iterator;

import kotlin.sequences.SequencesKt;

import org.junit.Test;

import pl.belnozo.sdk.integration.R;

public class PartsTest {
   @Test
   public void textSearchContains() {
      assertTrue(f.p.d_2.a("Alpha App", "App", false, 2));
      assertFalse(f.p.d_2.a("Alpha App", "app", true, 2));
      assertTrue(f.p.d_2.a("Alpha App", "app", true, 0));
      assertTrue(f.p.d_2.a(new StringBuilder("Alpha App"), new StringBuilder("a a"), true, 0));
      assertTrue(f.p.d_2.a("Alpha", "", false, 2));
   }

   @Test
   public void textSearchIndexOfChar() {
      assertEquals(4, f.p.d_2.a("banana", 'n', 3, false, 0));
      assertEquals(2, f.p.d_2.a("baNana", 'n', 9, true, 2));
      assertEquals(2, f.p.d_2.a(new StringBuilder("banana"), 'n', -4, false, 0));
      assertEquals(-1, f.p.d_2.a(new StringBuilder(), 'n', 0, false, 0));
   }

   @Test
   public void textSearchIndexOfTextInClampedRanges() {
      assertEquals(1, f.p.d_2.a("abcabc", "bc", -5, 100, false, false));
      assertEquals(4, f.p.d_2.a("abcabc", "bc", 100, -2, false, true));
      assertEquals(4, f.p.d_2.a(new StringBuilder("abcabc"), "BC", 100, -2, true, true));
      assertEquals(1, f.p.d_2.a("abcabc", "bc", 0, 6, false, true, 16));
      assertEquals(3, f.p.d_2.a(new StringBuilder("abcde"), "de", 0, 3, false, false));
      assertEquals(-1, f.p.d_2.a(new StringBuilder("abcde"), "de", 0, 2, false, false));
      assertEquals(-1, f.p.d_2.a("abcde", "a", 4, 2, false, false));
      assertEquals(-1, f.p.d_2.a("abcde", "a", 2, 4, false, true));
   }

   @Test
   public void onceSequenceRefusesASecondIteration() {
      f.o.a<Integer> once = new f.o.a<>(SequencesKt.sequenceOf(1, 2));
      Iterator<Integer> first = once.iterator();
      assertEquals(Integer.valueOf(1), first.next());
      assertThrows(IllegalStateException.class, once::iterator);
   }

   /**
    * Its constructor always throws, so any reflective attempt to create one fails; the last check
    * of exceptionWrapperUsesEachConstructorKind relies on that.
    */
   public static class Failing extends Exception {
      public Failing() {
         throw new IllegalStateException();
      }
   }

   @Test
   public void exceptionWrapperUsesEachConstructorKind() throws Exception {
      Exception cause = new Exception("boom");
      // Kind 0 goes with a (String, Throwable) constructor: the new exception is expected to carry
      // the cause's message "boom" and the cause object itself.
      Throwable withBoth = new ExceptionWrapper(0, IllegalStateException.class.getConstructor(String.class, Throwable.class)).invoke(cause);
      assertTrue(withBoth instanceof IllegalStateException);
      assertEquals("boom", withBoth.getMessage());
      assertSame(cause, withBoth.getCause());
      assertSame(cause, new ExceptionWrapper(1, RuntimeException.class.getConstructor(Throwable.class)).invoke(cause).getCause());
      // The constructor takes only a message, yet the cause is still expected to be attached to
      // the new exception.
      Throwable withMessage = new ExceptionWrapper(2, IllegalArgumentException.class.getConstructor(String.class)).invoke(cause);
      assertEquals("boom", withMessage.getMessage());
      assertSame(cause, withMessage.getCause());
      // A no-argument constructor leaves the message null, but the cause must still be the
      // original exception.
      Throwable plain = new ExceptionWrapper(3, UnsupportedOperationException.class.getConstructor()).invoke(cause);
      assertNull(plain.getMessage());
      assertSame(cause, plain.getCause());
      // When the constructor itself throws, the wrapper is expected to give null rather than pass
      // that error on.
      assertNull(new ExceptionWrapper(3, Failing.class.getConstructor()).invoke(cause));
   }

   @Test
   public void stateSwitchMapGivesEachStateItsCase() {
      // Each entry is expected to be the state's ordinal plus one: PARKING, ordinal 0, gives 1 and
      // TERMINATED, ordinal 4, gives 5, so reordering WorkerState breaks these checks.
      assertEquals(1, StateSwitchMap.stateMap[WorkerState.PARKING.ordinal()]);
      assertEquals(2, StateSwitchMap.stateMap[WorkerState.BLOCKING.ordinal()]);
      assertEquals(3, StateSwitchMap.stateMap[WorkerState.CPU_ACQUIRED.ordinal()]);
      assertEquals(4, StateSwitchMap.stateMap[WorkerState.RETIRING.ordinal()]);
      assertEquals(5, StateSwitchMap.stateMap[WorkerState.TERMINATED.ordinal()]);
   }

   @Test
   public void layoutIdsKeepTheValuesOfIds() throws ReflectiveOperationException {
      // Every id the app looks up through Ids; each must equal the R.id field of the same name, so
      // a renamed or renumbered resource shows up here.
      String[] used = {"appImageview", "appNameTextview", "appPackagetextview", "applicationList", "configDownloadedLayout",
            "dataSentLayout", "editText", "generalResultImageView", "mainLayout", "packageNameEdittext", "resultImageView",
            "resultInfoImageView", "resultLayout", "resultTextView", "runTestButton", "userCreatedLayout"};
      for (String name : used) {
         // The name is the assertion message, so a failure names the id; getField throws
         // NoSuchFieldException when either class lacks the field, which also fails the test.
         assertEquals(name, Ids.class.getField(name).getInt(null), R.id.class.getField(name).getInt(null));
      }
   }
}
