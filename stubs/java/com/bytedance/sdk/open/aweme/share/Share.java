// Stand-in for the Douyin open SDK's share request: holds the values only.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;

public class Share {
    public static class Request {
        public boolean newShare;
        public MediaContent mMediaContent;
        public ShareParam shareParam;
    }
}
