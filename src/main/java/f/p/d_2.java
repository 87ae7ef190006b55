/*
 * Search helpers over CharSequence. They provide a contains test, the last index of a sequence, a
 * forward or backward search for one sequence in another over a clamped inclusive range of start
 * positions, and a first-index search for one char. Each can ignore case. In the mask overloads, a
 * set bit replaces one argument with its default. The contains method ends in String.indexOf or in
 * the range search.
 */
package f.p;

import f.l.b.f_2;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.util.NoSuchElementException;

public class d_2 {
   // Bit 2 of the mask selects the default for ignoreCase.
   public static boolean a(CharSequence receiver, CharSequence other, boolean ignoreCase, int mask) {
      // Bit 2 overwrites the given flag, so contains(s, "x", true, 2) still searches
      // case-sensitively.
      if ((mask & 2) != 0) {
         ignoreCase = false;
      }
      if (receiver == null) {
         f_2.a("$this$contains");
         throw null;
      }
      if (other == null) {
         f_2.a("other");
         throw null;
      }
      // Only a String other on a case-sensitive String receiver uses String.indexOf. Other cases
      // call the range search with mask 16, which forces a forward search. For example,
      // contains("Hello", "LL", true) matches at index 2 and returns true.
      if (other instanceof String) {
         String string = (String) other;
         if ((!ignoreCase && receiver instanceof String ? ((String) receiver).indexOf(string, 0)
               : a(receiver, string, 0, receiver.length(), ignoreCase, false, 16)) >= 0) {
            return true;
         }
      } else if (a(receiver, other, 0, receiver.length(), ignoreCase, false, 16) >= 0) {
         return true;
      }
      return false;
   }

   public static final int a(CharSequence receiver) {
      if (receiver == null) {
         f_2.a("$this$lastIndex");
         throw null;
      }
      return receiver.length() - 1;
   }

   /**
    * A forward search raises startIndex to at least 0 and lowers endIndex to at most the length. A
    * backward search lowers startIndex to at most the last index, raises endIndex to at least 0,
    * and steps by -1. The result is the first match in search order, or -1.
    */
   public static final int a(CharSequence receiver, CharSequence other, int startIndex, int endIndex, boolean ignoreCase, boolean last) {
      IntProgression indices;
      if (!last) {
         int start = startIndex < 0 ? 0 : startIndex;
         int length;
         indices = new IntRange(start, endIndex > (length = receiver.length()) ? length : endIndex);
      } else {
         int lastIndex = a(receiver);
         int start = startIndex > lastIndex ? lastIndex : startIndex;
         int end = endIndex < 0 ? 0 : endIndex;
         // For example, receiver "abcab", other "ab", start 4 and end 0 give candidates 4 down to
         // 0. Index 4 fails, and index 3 matches, so the result is 3.
         indices = IntProgression.Companion.fromClosedRange(start, end, -1);
      }
      if (receiver instanceof String && other instanceof String) {
         int index = indices.getFirst();
         int lastIndex = indices.getLast();
         int step = indices.getStep();
         // An empty range, such as a forward start of 5 on "abc" giving 5..3, skips the loop and
         // returns -1.
         if (step >= 0 ? index <= lastIndex : index >= lastIndex) {
            // regionMatches is false when other would overrun receiver. The index == lastIndex
            // test runs before the step, so the search stays inside the range.
            for (; !StringsKt.regionMatches((String) other, 0, (String) receiver, index, other.length(), ignoreCase); index += step) {
               if (index == lastIndex) {
                  return -1;
               }
            }
            return index;
         }
      } else {
         int index = indices.getFirst();
         int lastIndex = indices.getLast();
         int step = indices.getStep();
         if (step >= 0 ? index <= lastIndex : index >= lastIndex) {
            while (true) {
               int length = other.length();
               if (receiver == null) {
                  break;
               }
               boolean matches;
               // Compares the characters of other with receiver starting at index.
               regionMatches: {
                  // For "abc" and "bc", index 2 fails here because 2 > 3 - 2.
                  if (index >= 0 && other.length() - length >= 0 && index <= receiver.length() - length) {
                     int offset = 0;
                     while (true) {
                        if (offset >= length) {
                           matches = true;
                           break regionMatches;
                        }
                        if (!CharsKt.equals(other.charAt(0 + offset), receiver.charAt(index + offset), ignoreCase)) {
                           break;
                        }
                        offset++;
                     }
                  }
                  matches = false;
               }
               if (matches) {
                  return index;
               }
               if (index == lastIndex) {
                  return -1;
               }
               index += step;
            }
            f_2.a("other");
            throw null;
         }
      }
      return -1;
   }

   // Bit 2 of the mask selects the default for startIndex, bit 4 the one for ignoreCase.
   public static int a(CharSequence receiver, char c, int startIndex, boolean ignoreCase, int mask) {
      if ((mask & 2) != 0) {
         startIndex = 0;
      }
      if ((mask & 4) != 0) {
         ignoreCase = false;
      }
      if (receiver == null) {
         f_2.a("$this$indexOf");
         throw null;
      }
      // String.indexOf treats a negative start as 0 and returns -1 for a start past the end.
      if (!ignoreCase && receiver instanceof String) {
         startIndex = ((String) receiver).indexOf(c, startIndex);
      } else {
         char[] chars = {c};
         if (!ignoreCase && chars.length == 1 && receiver instanceof String) {
            int length = chars.length;
            if (length == 0) {
               throw new NoSuchElementException("Array is empty.");
            }
            if (length != 1) {
               throw new IllegalArgumentException("Array has more than one element.");
            }
            char single = chars[0];
            startIndex = ((String) receiver).indexOf(single, startIndex);
         } else {
            // On an empty receiver the last index is -1, so every start skips the loop and the
            // result is -1.
            if (startIndex < 0) {
               startIndex = 0;
            }
            int lastIndex = a(receiver);
            if (startIndex <= lastIndex) {
               // For example, searching "aBc" for 'b' with ignoreCase true fails at 0 and matches
               // 'B' at 1.
               while (true) {
                  char charAt = receiver.charAt(startIndex);
                  int length = chars.length;
                  int position = 0;
                  boolean found;
                  while (true) {
                     if (position >= length) {
                        found = false;
                        break;
                     }
                     if (CharsKt.equals(chars[position], charAt, ignoreCase)) {
                        found = true;
                        break;
                     }
                     position++;
                  }
                  if (found) {
                     return startIndex;
                  }
                  if (startIndex == lastIndex) {
                     break;
                  }
                  startIndex++;
               }
            }
            startIndex = -1;
         }
      }
      return startIndex;
   }

   // Bit 16 of the mask selects the default for last.
   public static int a(CharSequence receiver, CharSequence other, int startIndex, int endIndex, boolean ignoreCase, boolean last, int mask) {
      // The default chosen by bit 16 is false, a forward search. The contains calls pass 16, so
      // they always search forward.
      return a(receiver, other, startIndex, endIndex, ignoreCase, (mask & 0x10) != 0 ? false : last);
   }
}
