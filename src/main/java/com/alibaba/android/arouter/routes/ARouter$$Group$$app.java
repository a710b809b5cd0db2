/*
 * Fills the caller's route map for the "app" group with two activity routes, each keyed by its
 * path and holding a RouteMeta that names the target activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltenia.tttj.ui.activity.PrivateActivity;
import com.teltenia.tttj.ui.activity.WebActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry already stored under the same key, so loading this group twice
    // leaves one entry per path.
    atlas.put("/app/PrivateXy", RouteMeta.build(RouteType.ACTIVITY, PrivateActivity.class, "/app/privatexy", "app", null, -1, -2147483648));
    atlas.put("/app/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/app/web", "app", null, -1, -2147483648));
  }
}
