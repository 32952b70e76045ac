/*
 * Collects a pseudonymous id and two experiment-id byte arrays through chained setters that each
 * return this, then passes them to a new EventContextValue in build(). Arrays are kept by
 * reference, and any value that was never set stays null.
 */
package com.google.android.datatransport;

import transport.EventContextValue;

public final class a_2 extends EventContext.Builder {
   public byte[] b;
   public byte[] c;
   public String a;

   @Override
   public final EventContext build() {
      String pseudonymousId = this.a;
      byte[] experimentIdsClear = this.b;
      byte[] experimentIdsEncrypted = this.c;
      // The constructor takes the clear ids first, so its argument order differs from the field
      // order.
      return new EventContextValue(experimentIdsClear, pseudonymousId, experimentIdsEncrypted);
   }

   @Override
   public final EventContext.Builder setExperimentIdsClear(byte[] experimentIdsClear) {
      this.b = experimentIdsClear;
      return this;
   }

   @Override
   public final EventContext.Builder setExperimentIdsEncrypted(byte[] experimentIdsEncrypted) {
      this.c = experimentIdsEncrypted;
      return this;
   }

   @Override
   public final EventContext.Builder setPseudonymousId(String pseudonymousId) {
      this.a = pseudonymousId;
      return this;
   }
}
