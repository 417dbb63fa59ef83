/*
 * Shows one list of odds entries in a vertical RecyclerView. Inside MatchOddsFragment it is the
 * pager's first page and receives the first-innings entries.
 */
package com.quanerel.sgcricket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.ui.MatchOddsAdapter;
import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.model.MatchOddsModel;

import java.util.ArrayList;

public class OddsTeamBFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private MatchOddsAdapter adapter;

    public OddsTeamBFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.ac_fragment_team, container, false);
        // Uses the same layout and RecyclerView id as OddsTeamAFragment.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerTeamA);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return v;
    }

    /**
     * Must run after onCreateView has created recyclerView. Each call replaces the adapter with a
     * new one over the given list, so the previous list is no longer shown.
     */
    public void setMatches(ArrayList<MatchOddsModel.Matchst> infinningsOneList) {
        adapter = new MatchOddsAdapter(getActivity(), infinningsOneList);
        recyclerView.setAdapter(adapter);
    }
}
