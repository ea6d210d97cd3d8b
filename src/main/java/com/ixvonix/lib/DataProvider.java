/*
 * Contract for a provider that returns its ProvidedData.
 */
package com.ixvonix.lib;

public interface DataProvider extends ProviderBase {

    ProvidedData getData();
}
