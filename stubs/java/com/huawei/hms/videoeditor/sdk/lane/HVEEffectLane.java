// Stand-in for the Huawei video editor's effect lane: holds effects over time spans; nothing renders.
package com.huawei.hms.videoeditor.sdk.lane;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import java.util.ArrayList;
import java.util.List;

public class HVEEffectLane extends HVELane {
    private final List<HVEEffect> effects = new ArrayList<>();

    public HVEEffectLane(int index) {
        super(index);
    }

    @Override
    public HVEEffectLane copy() {
        HVEEffectLane lane = new HVEEffectLane(getIndex());
        for (HVEEffect effect : effects) lane.effects.add(effect.copy(lane.effects));
        return lane;
    }

    public HVEEffect appendEffect(HVEEffect.Options options, long startTime, long duration) {
        HVEEffect effect = new HVEEffect(options, HVEEffect.HVEEffectType.NORMAL, startTime, startTime + duration, effects);
        effects.add(effect);
        return effect;
    }

    public void removeAllEffects() {
        effects.clear();
    }
}
