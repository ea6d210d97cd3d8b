// Stand-in for the BidMachine SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package io.bidmachine;

public interface AdProcessCallback {
}
