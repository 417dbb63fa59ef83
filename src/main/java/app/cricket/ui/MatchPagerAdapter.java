/*
 * Supplies a fixed two-page pager: position 0 is the fixture list and position 1 the points table.
 */
package app.cricket.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quanerel.sgcricket.fragments.PointsTableFragment;
import com.quanerel.sgcricket.fragments.UpcomingSeriesFragment;

public class MatchPagerAdapter extends FragmentPagerAdapter {

  public MatchPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public CharSequence getPageTitle(int position) {

    // The spaces are part of the tab titles; any position outside 0 and 1 gets a null title.
    if(position == 0) {
      return "    Fixture   ";
    }else if(position == 1) {
      return "  Points Table  ";
    }
    return null;
  }

  @Override
  public Fragment getItem(int position) {
    // FragmentPagerAdapter calls this only when it holds no fragment for the position, so each
    // page is created once and then kept.
    Fragment fragment = null;
    if(position == 0) {
      fragment = new UpcomingSeriesFragment();
    } else if(position == 1) {
      fragment = new PointsTableFragment();
    }
    return fragment;
  }

}
