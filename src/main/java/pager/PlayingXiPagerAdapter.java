package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages are the given fragments themselves, so callers can fill the page they get back. The tab
 * count is not used: tabs are added only when the data arrives. Callers hand in their own child
 * fragment manager, so the pages go with the fragment that shows them.
 */
public class PlayingXiPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public PlayingXiPagerAdapter(FragmentManager fragmentManager, int tabCount, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
