// Stand-in for the Huawei video editor's effect: holds its options, type, time span and values;
// nothing renders.
package com.huawei.hms.videoeditor.sdk.effect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HVEEffect {
    public enum HVEEffectType { NORMAL, FILTER, MASK }

    public static class Options {
        final String tag;
        final String name;
        final String path;

        public Options(String tag, String name, String path) {
            this.tag = tag;
            this.name = name;
            this.path = path;
        }
    }

    private final Options options;
    private final HVEEffectType type;
    private final long startTime;
    private final long endTime;
    private final List<HVEEffect> owner;
    private final Map<String, Float> floatValues = new HashMap<>();

    public HVEEffect(Options options, HVEEffectType type, long startTime, long endTime, List<HVEEffect> owner) {
        this.options = options;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.owner = owner;
    }

    public HVEEffect copy(List<HVEEffect> owner) {
        HVEEffect effect = new HVEEffect(options, type, startTime, endTime, owner);
        effect.floatValues.putAll(floatValues);
        return effect;
    }

    public HVEEffectType getEffectType() {
        return type;
    }

    public String getEffectName() {
        return options.name;
    }

    public int getIndex() {
        return owner.indexOf(this);
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setFloatVal(String key, float value) {
        floatValues.put(key, value);
    }

    public float getFloatVal(String key) {
        Float value = floatValues.get(key);
        return value == null ? 0f : value;
    }
}
