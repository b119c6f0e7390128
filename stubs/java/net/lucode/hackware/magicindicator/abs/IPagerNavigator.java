/*
 * Stand-in for the MagicIndicator tab library (net.lucode.hackware.magicindicator), which no
 * registry here serves: only the members the app uses, written from its calls.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();
}
