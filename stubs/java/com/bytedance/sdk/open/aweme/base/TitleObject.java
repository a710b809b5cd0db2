// Stand-in for the Douyin open SDK's TitleObject: holds the title text.
package com.bytedance.sdk.open.aweme.base;

public class TitleObject {
    public String title;
}
