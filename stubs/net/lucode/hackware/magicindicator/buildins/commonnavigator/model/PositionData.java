// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): where one
// title view lies (m*), and its content (mContent*), in the navigator's coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;
}
