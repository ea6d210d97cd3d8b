// Stand-in for Firebase DataTransport's SQLiteEventStore.Function (transport-runtime is served, but that interface
// is package-private there, so the app's dispatcher cannot implement it): maps a cursor row to a value.
package com.ixvonix.lib;

public class TaskViewModel {
    public interface Mapper<T, U> {
        U apply(T value);
    }
}
