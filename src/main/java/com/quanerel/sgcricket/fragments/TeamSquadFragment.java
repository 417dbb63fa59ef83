/*
 * Shows a squad's player score rows in a RecyclerView with a vertical LinearLayoutManager. Callers
 * pass the list to showPlayers, which wraps it in a new PlayerScoreAdapter on each call.
 */
package com.quanerel.sgcricket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;

import java.util.ArrayList;

import app.cricket.ui.PlayerScoreAdapter;

public class TeamSquadFragment extends BaseFragment {

    private PlayerScoreAdapter adapter;
    private RecyclerView recyclerView;


    /**
     * Works only after onCreateView has assigned recyclerView; each call swaps in a fresh adapter
     * over the given list.
     */
    public void showPlayers(ArrayList<GetAllPlayersPojo.Playerslist> playerslist) {
        adapter = new PlayerScoreAdapter(getActivity(), playerslist, imageURL());
        recyclerView.setAdapter(adapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ac_fragment_team, container, false);
        // Uses the same ac_fragment_team layout and recyclerTeamA id as the Team A screen.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerTeamA);
        // The layout manager takes the application context of getActivity().
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }
}
