// Stand-in for the Douyin open SDK's ShareParam: holds the title.
package com.bytedance.sdk.open.aweme.base;

public class ShareParam {
    public TitleObject titleObject;
}
