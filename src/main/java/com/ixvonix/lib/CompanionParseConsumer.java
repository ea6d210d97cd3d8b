/*
 * Adapts a single-argument consumer into a call to CompanionParser.f, so that each string it is
 * given is handled together with the parser, companion builder and lists captured at construction.
 * Every accept call passes the same list and builder instances, so repeated calls work on shared
 * state.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;
import java.util.List;

public final class CompanionParseConsumer implements Consumer {
    public final List companions;
    public final Companion.Builder builder;
    public final List errors;
    public final List extensions;
    public final RegistryXmlParser parser;
    public final List trackers;
    public final List impressions;

    public CompanionParseConsumer(RegistryXmlParser parser, ArrayList companions, List trackers, ArrayList impressions, ArrayList errors, Companion.Builder builder, ArrayList extensions) {
        this.parser = parser;
        this.companions = companions;
        this.trackers = trackers;
        this.impressions = impressions;
        this.errors = errors;
        this.builder = builder;
        this.extensions = extensions;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // The value must be a String or the cast throws. Arguments follow the constructor's order,
        // not the order of the field declarations.
        CompanionParser.f(this.parser, this.companions, this.trackers, this.impressions, this.errors, this.builder, this.extensions, (String) obj);
    }
}
