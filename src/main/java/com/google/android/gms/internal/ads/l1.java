/*
 * Holds one cached response entry: a key, an etag, four long values and a header list. The static
 * reader checks a leading constant, reads the values in a fixed order and builds the entry. The
 * second constructor takes the same values from a zzaoq object instead. Both constructors store an
 * empty etag as null.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class l1 {
   public long a;
   public final String b;
   public final String c;
   public final long g;
   public final List h;
   public final long d;
   public final long f;
   public final long e;

   public static l1 a(stream.CacheInputStream inputStream) throws IOException {
      // Any other leading int means the stream is not in the expected format, so reading stops
      // before any field is taken.
      if (zzaqd.c(inputStream) != 538247942) {
         throw new IOException();
      } else {
         String key = zzaqd.g(inputStream);
         String etag = zzaqd.g(inputStream);
         long serverDate = zzaqd.e(inputStream);
         long ttl = zzaqd.e(inputStream);
         long softTtl = zzaqd.e(inputStream);
         long expiry = zzaqd.e(inputStream);
         int count = zzaqd.c(inputStream);
         // A negative count is rejected; for -3 the message reads "readHeaderList size=-3".
         if (count < 0) {
            int length = String.valueOf(count).length();
            StringBuilder sb = new StringBuilder(length + 20);
            sb.append("readHeaderList size=");
            sb.append(count);
            throw new IOException(sb.toString());
         } else {
            // With zero headers the loop never runs, so the shared empty list is never added to.
            List headers = count == 0 ? Collections.emptyList() : new ArrayList();
            for (int i = 0; i < count; i++) {
               // Interning lets repeated header names and values share one String instance.
               String name = zzaqd.g(inputStream).intern();
               String value = zzaqd.g(inputStream).intern();
               headers.add(new zzaoz(name, value));
            }
            return new l1(key, etag, serverDate, ttl, softTtl, expiry, headers);
         }
      }
   }

   public l1(String key, zzaoq zzaoq) {
      List headers = zzaoq.zzh;
      // Without a header list, build one from the header map.
      if (headers == null) {
         Map map = zzaoq.zzg;
         // The list is sized to the map so it never has to grow while the entries are copied.
         ArrayList arrayList = new ArrayList(map.size());
         for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            arrayList.add(new zzaoz((String) entry.getKey(), (String) entry.getValue()));
         }
         headers = arrayList;
      }
      this.b = key;
      this.c = true == "".equals(zzaoq.zzb) ? null : zzaoq.zzb;
      this.d = zzaoq.zzc;
      this.e = zzaoq.zzd;
      this.f = zzaoq.zze;
      this.g = zzaoq.zzf;
      this.h = headers;
   }

   public l1(String key, String etag, long serverDate, long ttl, long softTtl, long expiry, List headers) {
      this.b = key;
      this.c = true == "".equals(etag) ? null : etag;
      this.d = serverDate;
      this.e = ttl;
      this.f = softTtl;
      this.g = expiry;
      this.h = headers;
   }
}
