/*
 * Shows one block of HTML, passed in the arguments under "webViewData", as styled text in a
 * TextView. MatchStatsFragment creates one of these per stats tab.
 */
package com.quanerel.sgcricket.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;

public class HtmlStatsFragment extends BaseFragment {
    private TextView textView;
    private WebView webView;
    public String webViewData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ac_fragment_common_viewpager, container, false);
        getActivity();
        webView = (WebView)v.findViewById(R.id.webViewStats);
        textView = (TextView)v.findViewById(R.id.textData);
        // Without arguments, or without the key, the TextView keeps whatever the layout gives it.
        if(getArguments() != null){
            webViewData = getArguments().getString("webViewData");
            if(webViewData != null){
                // Wraps the raw markup in a full document whose body style asks for white text.
                // For example, "<b>50</b>" becomes "<!DOCTYPE html><html><body
                // ...><b>50</b></body></html>" before parsing.
                webViewData = "<!DOCTYPE html><html><body style=\"color:white; !important\">" + webViewData + "</body></html>";
                Spanned spanned;
                // The overload that takes a flags argument exists from Android N; older versions
                // use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(webViewData,Html.FROM_HTML_MODE_COMPACT);
                }else
                    spanned = Html.fromHtml(webViewData);
                textView.setText(spanned);
            }
        }
        return v;
    }
}
