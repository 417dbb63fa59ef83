/*
 * Shared base for the app's fragments, providing a network check, Retrofit service creation, a
 * progress dialog, swipe-refresh toggling, toasts and opening links. Subclasses call createService
 * with a base URL to get an ApiService; in this document that URL comes from the native baseURL().
 * They wrap each request in showProgress/hideProgress or showRefresh/hideRefresh. The Context for
 * the dialog is captured in onCreate, so showProgress must run after that callback.
 */
package com.quanerel.sgcricket.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiService;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class BaseFragment extends Fragment {
    /**
     * Holds the Retrofit instance from the most recent buildApiClient call; each call replaces it.
     */
    public Retrofit apiClient;
    private Context context;
    /**
     * The dialog most recently created by showProgress. Earlier dialogs are no longer referenced,
     * so hideProgress can only dismiss the latest one.
     */
    public ProgressDialog progressDialog;

    // Native library backing baseURL(), imageURL() and teamURL()
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * Returns false when the fragment is not attached to an activity, when there is no active
     * network, or when the active network is not connected. It returns true only when a network is
     * connected.
     */
    public boolean isNetworkAvailable() {
        if (getActivity() == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            // Network is present and connected
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Builds a fresh Retrofit client on every call, also overwriting apiClient, and returns its
     * ApiService implementation. Retrofit's baseUrl rejects a URL whose path does not end in '/'.
     */
    public ApiService createService(String baseURL) {
        return buildApiClient(baseURL).create(ApiService.class);
    }

    /**
     * Can be called when no dialog was ever shown or the dialog is already gone; only a dialog
     * that is showing gets dismissed.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * A null or empty URL is ignored. Any exception is caught and only printed, such as when no
     * app handles the VIEW intent or when getActivity() returns null on a detached fragment.
     */
    public void openUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                getActivity().startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Retrofit buildApiClient(String baseURL) {
        // The logging interceptor is configured but not attached to the client
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read may each wait up to 180 seconds, and OkHttp may retry a failed
        // connection, so a slow server can keep a progress indicator up for minutes.
        builder.connectTimeout(180, TimeUnit.SECONDS);
        builder.readTimeout(180, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        Retrofit.Builder apiClientbuilder = new Retrofit.Builder();
        apiClientbuilder.baseUrl(baseURL);
        // Gson maps JSON response bodies onto the model classes declared by ApiService.
        apiClientbuilder.addConverterFactory(GsonConverterFactory.create());
        apiClientbuilder.client(builder.build());
        apiClient = apiClientbuilder.build();
        return apiClient;
    }

    public void showProgress(String msg) {
        // Uses the Context saved in onCreate, which is null before onCreate runs. Each call
        // creates a new dialog that touching outside it does not cancel.
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Ignores a null layout, and starts the spinner only if it is not already refreshing.
     */
    public void showRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * Ignores a null layout, and stops the spinner only if it is currently refreshing.
     */
    public void hideRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Shows nothing once the fragment is detached. Otherwise the toast is built from the supplied
     * context, not from getActivity().
     */
    public void showToast(Context mContext, String msg) {
        if (getActivity() != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved for showProgress. A subclass that declares its own context field keeps a separate
        // copy.
        context = getContext();
    }
    public native String baseURL();
    public native String imageURL();
    public native String teamURL();
}
