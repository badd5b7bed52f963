// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served:
// a drama of the catalogue.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public String desc;
    public String type;
    public int status;
    public int total;
    public int index = 1;

    @Override
    public String toString() {
        return "DPDrama{id=" + id + ", title='" + title + "', type='" + type + "', total=" + total
                + ", index=" + index + ", status=" + status + "}";
    }
}
