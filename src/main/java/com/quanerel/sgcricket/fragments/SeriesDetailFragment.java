/*
 * Hosts the tabbed detail screen of one series. onCreateView takes SeriesId and SeriesTitle from
 * the arguments, requests a full-screen ad, and then builds the header, the back button and a
 * MatchPagerAdapter on a non-swipeable pager linked to the TabLayout. The id is kept in a public
 * static field, which PointsTableFragment and UpcomingSeriesFragment read when they load. It is
 * set in onCreateView before setupViews creates the pager adapter.
 */
package com.quanerel.sgcricket.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.sgcricket.utility.AC_NonSwipeableViewPager;

import app.cricket.ui.MatchPagerAdapter;
import listeners.NavigationListener;

public class SeriesDetailFragment extends BaseFragment {
    private TabLayout tabLayout;
    private MatchPagerAdapter pagerAdapter;
    private AC_NonSwipeableViewPager viewPager;
    /**
     * Holds the id from the most recently created detail screen that had arguments. Opening
     * another series overwrites it for the fragments that read it.
     */
    public static String  seriesId;
    private String seriesTitle;


    ImageView noDataImage;
    LinearLayout contentLayout;

    ImageView backButton;
    NavigationListener navigationListener;
    TextView headerText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ac_activity_series_list, container, false);
        // Without arguments, seriesId keeps its earlier value and seriesTitle stays null, so the
        // header is given null.
        if (getArguments() != null) {
            seriesId = getArguments().getString("SeriesId");
            seriesTitle = getArguments().getString("SeriesTitle");
        }

        // Both callbacks are empty, so setup continues without waiting on this call. The cast
        // requires getActivity() to be an AppCompatActivity.
        com.pesonal.adsdk.AdsManager.getInstance(getActivity()).showFullAd(((AppCompatActivity) getActivity()), new com.pesonal.adsdk.AdsManager.FullAdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed() {

            }
        });
        setupViews(rootView);
        return rootView;
    }
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    private void setupViews(View rootView) {
        // The cast throws ClassCastException unless the activity implements NavigationListener.
        navigationListener = (NavigationListener) getActivity();
        backButton = rootView.findViewById(R.id.bacc);
        headerText = rootView.findViewById(R.id.Header);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationListener.onBackClicked();
            }
        });
        noDataImage = rootView.findViewById(R.id.nodata);
        contentLayout = rootView.findViewById(R.id.lin);

        TextView seriesTitleTextView = rootView.findViewById(R.id.searTitle);
        headerText.setSelected(true);
        headerText.setText(seriesTitle);

        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.pager);
        // Pages are child fragments of this fragment, managed by its child fragment manager.
        pagerAdapter = new MatchPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Visibility is decided once here; nothing in this class checks connectivity again.
        if (!isNetworkConnected())
        {
            noDataImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }else {
            noDataImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

        // Linked after the adapter is set, so the tabs are built from the adapter's pages and
        // their titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
