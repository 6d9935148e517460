/*
 * Mutable builder for a ForegroundState protobuf-lite message. Each setter first calls
 * copyOnWrite, so a message already produced by the builder is not altered. It then either
 * delegates to a static ForegroundState setter or writes into one of the message's two mutable
 * maps: counters, keyed by name with boxed long values, and attributes. setSystemForeground stores
 * its value in attributes under the fixed key systemDeterminedForeground.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ForegroundStateBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setEntries(List entries) {
        copyOnWrite();
        ForegroundState.setEntries((ForegroundState) this.instance, entries);
    }

    public final void setEntryList(ArrayList tagList) {
        copyOnWrite();
        ForegroundState.setEntryList((ForegroundState) this.instance, tagList);
    }

    public final void setPayload(StatePayload payload) {
        copyOnWrite();
        ForegroundState.setPayload((ForegroundState) this.instance, payload);
    }

    public final void setNested(ForegroundState nestedMessage) {
        copyOnWrite();
        ForegroundState.setNested((ForegroundState) this.instance, nestedMessage);
    }

    /**
     * Merges into the existing counters map rather than replacing it: keys already present are
     * overwritten and all others are kept.
     */
    public final void setExtras(HashMap metricsMap) {
        copyOnWrite();
        ForegroundState.mutableCounters((ForegroundState) this.instance).putAll(metricsMap);
    }

    /**
     * Merges into the attributes map the same way, so an earlier systemDeterminedForeground entry
     * survives unless tagsMap carries that key.
     */
    public final void setTags(Map tagsMap) {
        copyOnWrite();
        ForegroundState.mutableAttributes((ForegroundState) this.instance).putAll(tagsMap);
    }

    public final void putCounter(String counterName, long value) {
        // A null name fails here, before copyOnWrite, so the builder is left unchanged.
        Objects.requireNonNull(counterName);
        copyOnWrite();
        ForegroundState.mutableCounters((ForegroundState) this.instance).put(counterName, Long.valueOf(value));
    }

    public final void setSystemForeground(String appState) {
        copyOnWrite();
        ForegroundState.mutableAttributes((ForegroundState) this.instance).put("systemDeterminedForeground", appState);
    }

    public final void setStartTime(long startTime) {
        copyOnWrite();
        ForegroundState.setStartTime((ForegroundState) this.instance, startTime);
    }

    public final void setEndTime(long endTime) {
        copyOnWrite();
        ForegroundState.setEndTime((ForegroundState) this.instance, endTime);
    }

    public final void setName(String name) {
        copyOnWrite();
        ForegroundState.setName((ForegroundState) this.instance, name);
    }

    /**
     * The builder starts from the given default instance.
     */
    public ForegroundStateBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
