/*
 * Adapts a callback-style source into a single-value stream. On subscription it creates an
 * emitter, hands it to the observer first, then lets the source push through it. The emitter is an
 * AtomicReference that swaps in the DISPOSED marker on the first success or error, so at most one
 * terminal signal reaches the observer.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;

public final class s94<T> extends r94<T> {

   public final aa4<T> source;

   public s94(aa4<T> source) {
      this.source = source;
   }

   @Override
   public final void b(z94<? super T> observer) {
      a<T> emitter = new a<>(observer);
      // onSubscribe comes before the source runs, so the observer can dispose before any value is
      // pushed.
      observer.onSubscribe(emitter);

      try {
         this.source.subscribe(emitter);
      } catch (Throwable e) {
         // A throwing source is turned into an error signal through the same emitter, so it still
         // obeys the one-terminal-signal rule.
         xb0.o0(e);
         emitter.a(e);
      }
   }

   public static final class a<T> extends AtomicReference<ht0> implements u94<T>, ht0 {

      private static final long serialVersionUID = -2467358622224974244L;
      public final z94<? super T> observer;

      public a(z94<? super T> observer) {
         this.observer = observer;
      }

      // Reports the error to the global handler when it can no longer be delivered.
      public final void a(Throwable e) {
         if (!this.c(e)) {
            zw3.b(e);
         }
      }

      public final void b(T value) {
         Object current = this.get();
         lt0 disposed = lt0.DISPOSED;
         if (current != disposed) {
            // getAndSet makes the terminal swap atomic: if two threads race, only the one that
            // sees a non-DISPOSED previous value delivers.
            ht0 previous = this.getAndSet(disposed);
            if (previous != disposed) {
               try {
                  // A null value is delivered as a NullPointerException through onError instead of
                  // onSuccess.
                  if (value == null) {
                     this.observer.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                  } else {
                     this.observer.onSuccess(value);
                  }
               } finally {
                  // The previously held reference, if any, is disposed after delivery, even when
                  // the observer throws.
                  if (previous != null) {
                     previous.dispose();
                  }
               }
            }
         }
      }

      public final boolean c(Throwable e) {
         if (e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
         }

         Object current = this.get();
         lt0 disposed = lt0.DISPOSED;
         if (current != disposed) {
            ht0 previous = this.getAndSet(disposed);
            if (previous != disposed) {
               try {
                  this.observer.onError(e);
               } finally {
                  if (previous != null) {
                     previous.dispose();
                  }
               }

               // true means this call delivered the error; false means the emitter had already
               // finished, which lets a() route the error elsewhere.
               return true;
            }
         }

         return false;
      }

      @Override
      public final void dispose() {
         lt0.a(this);
      }

      @Override
      public final boolean e() {
         return lt0.b(this.get());
      }

      @Override
      public final String toString() {
         return String.format("%s{%s}", a.class.getSimpleName(), super.toString());
      }
   }
}
