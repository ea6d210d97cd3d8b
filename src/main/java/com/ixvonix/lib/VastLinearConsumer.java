/*
 * Consumer that hands each received string, together with the captured XML parser, Linear builder
 * and list, to a LinearParser helper; the input must be a String, or the cast throws.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;
import java.util.List;

public final class VastLinearConsumer implements Consumer {
    public final RegistryXmlParser parser;
    public final Linear.Builder builder;
    /**
     * Holds the caller's own ArrayList, not a copy, so the helper and the caller share one list.
     */
    public final List list;

    public VastLinearConsumer(RegistryXmlParser registryXmlParser, Linear.Builder builder, ArrayList arrayList) {
        this.parser = registryXmlParser;
        this.builder = builder;
        this.list = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        LinearParser.d(this.parser, this.builder, this.list, (String) obj);
    }
}
