/*
 * Shows one list of odds entries in a vertical RecyclerView. Inside MatchOddsFragment it is the
 * pager's second page and receives the second-innings entries.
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

public class OddsTeamAFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private MatchOddsAdapter adapter;

    public OddsTeamAFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ac_fragment_team, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerTeamA);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return v;
    }

    /**
     * Must run after onCreateView, which creates recyclerView. Each call installs a new adapter
     * over the given list instead of updating the old one.
     */
    public void setMatches(ArrayList<MatchOddsModel.Matchst> infinningsTwoList) {
        adapter = new MatchOddsAdapter(getActivity(), infinningsTwoList);
        recyclerView.setAdapter(adapter);
    }
}
