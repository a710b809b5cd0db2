// Stand-in for the Huawei video editor's visible asset: holds its size and effects; nothing renders.
package com.huawei.hms.videoeditor.sdk.asset;

import com.huawei.hms.videoeditor.sdk.bean.HVESize;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import java.util.ArrayList;
import java.util.List;

public abstract class HVEVisibleAsset extends HVEAsset {
    protected final List<HVEEffect> effects = new ArrayList<>();
    protected HVESize size;

    protected HVEVisibleAsset(HVELane lane, String path) {
        super(lane, path);
    }

    protected <T extends HVEVisibleAsset> T copyInto(T asset) {
        for (HVEEffect effect : effects) asset.effects.add(effect.copy(asset.effects));
        asset.size = size;
        return asset;
    }

    public List<HVEEffect> getEffects() {
        return new ArrayList<>(effects);
    }

    public boolean removeEffect(int index) {
        if (index < 0 || index >= effects.size()) return false;
        effects.remove(index);
        return true;
    }

    public HVEEffect appendEffectUniqueOfType(HVEEffect.Options options, HVEEffect.HVEEffectType type) {
        effects.removeIf(effect -> effect.getEffectType() == type);
        HVEEffect effect = new HVEEffect(options, type, getStartTime(), getEndTime(), effects);
        effects.add(effect);
        return effect;
    }

    public HVESize getSize() {
        return size;
    }

    public void setSize(float width, float height) {
        size = new HVESize(width, height);
    }
}
