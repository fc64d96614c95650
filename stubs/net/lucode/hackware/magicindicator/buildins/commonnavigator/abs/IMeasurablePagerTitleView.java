// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): a title
// that tells where its content (its text) lies inside it, in its own coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
