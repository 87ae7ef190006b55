package f.l.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for Kotlin's null checks and equality under the obfuscated name that about ninety lines
 * call: each member hands on to kotlin.jvm.internal.Intrinsics.
 */
public final class f_2 {
   public static void a(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static void a(String parameterName) {
      Intrinsics.checkNotNullParameter(null, parameterName);
   }

   public static void b(String propertyName) {
      Intrinsics.throwUninitializedPropertyAccessException(propertyName);
   }

   public static boolean a(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }
}
