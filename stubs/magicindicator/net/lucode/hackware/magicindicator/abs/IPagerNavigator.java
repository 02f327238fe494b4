/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written for this
 * Maven build from the way the app calls it. Not the library's code.
 */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator hosts: a view that follows the pager. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
