/*
 * Mutable record of one integration check's outcome: whether a user was created, configuration
 * downloaded and data sent, plus real-time sending and a collector list string. The mask
 * constructor lets callers take defaults for any subset of arguments. The no-argument form yields
 * an all-false result with an empty collector string, which ResultActivity uses before any real
 * result has arrived.
 */
package app.test.model;

import f.l.b.f_2;

public final class TestResult {
   public boolean configDownloaded;
   public boolean dataSent;
   public String enabledCollectors;
   public boolean realTimeDataSent;
   public boolean userCreated;

   // Each set bit of defaultsMask replaces the matching argument with its default value.
   public TestResult(boolean userCreated, boolean configDownloaded, String enabledCollectors, boolean dataSent, boolean realTimeDataSent, int defaultsMask) {
      // Bit values are 1 userCreated, 2 configDownloaded, 4 enabledCollectors, 8 dataSent and 16
      // realTimeDataSent; for example, mask 12 resets enabledCollectors to an empty string and
      // dataSent to false while keeping the other three arguments.
      if ((defaultsMask & 1) != 0) {
         userCreated = false;
      }

      if ((defaultsMask & 2) != 0) {
         configDownloaded = false;
      }

      if ((defaultsMask & 4) != 0) {
         enabledCollectors = "";
      }

      if ((defaultsMask & 8) != 0) {
         dataSent = false;
      }

      if ((defaultsMask & 16) != 0) {
         realTimeDataSent = false;
      }

      // A null collector string is accepted only when bit 4 replaces it; otherwise it goes to
      // f_2.a, and throw null raises a NullPointerException.
      if (enabledCollectors == null) {
         f_2.a("enabledCollectors");
         throw null;
      }

      this.userCreated = userCreated;
      this.configDownloaded = configDownloaded;
      this.enabledCollectors = enabledCollectors;
      this.dataSent = dataSent;
      this.realTimeDataSent = realTimeDataSent;
   }

   public TestResult() {
      // Mask 31 sets all five bits, so the null passed for enabledCollectors is replaced before
      // the null check runs.
      this(false, false, null, false, false, 31);
   }

   public final boolean isRealTimeDataSent() {
      return this.realTimeDataSent;
   }

   @Override
   public String toString() {
      return "TestResult(userCreated=" + this.userCreated + ", configDownloaded=" + this.configDownloaded + ", enabledCollectors=" + this.enabledCollectors + ", dataSent=" + this.dataSent + ", realTimeDataSent=" + this.realTimeDataSent + ")";
   }

   @Override
   public int hashCode() {
      // Booleans hash as 1 or 0 in the same 31-multiplier chain; for example, only userCreated
      // true with enabledCollectors set to null gives 31, 961, 29791, 923521, and then adds 0.
      int result = (this.userCreated ? 1 : 0) * 31;
      result = (result + (this.configDownloaded ? 1 : 0)) * 31;
      String enabledCollectors = this.enabledCollectors;
      result = (result + (enabledCollectors != null ? enabledCollectors.hashCode() : 0)) * 31;
      result = (result + (this.dataSent ? 1 : 0)) * 31;
      return result + (this.realTimeDataSent ? 1 : 0);
   }

   @Override
   public boolean equals(Object other) {
      // Identical references are equal; otherwise all four booleans must match and the collector
      // strings must pass f_2.a.
      if (this != other) {
         if (other instanceof TestResult) {
            TestResult result = (TestResult)other;
            if (this.userCreated != result.userCreated || this.configDownloaded != result.configDownloaded || !f_2.a((Object)this.enabledCollectors, (Object)result.enabledCollectors) || this.dataSent != result.dataSent || this.realTimeDataSent != result.realTimeDataSent) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
