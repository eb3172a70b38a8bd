/*
 * Shows the video list screen. onCreate builds the adapter around videoList, wires row clicks to
 * playYoutubeVideo and starts fetchVideosData before any view exists; onCreateView later binds the
 * views and attaches the adapter. The REST result arrives on the main thread and goes to
 * onVideosResponse or onError. The subscription is kept in compositeSubscription, which is cleared
 * on detach.
 */
package com.dalnoza.propertybuzz.material.ui.videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.VideosResponse;
import com.dalnoza.propertybuzz.material.ui.YoutubeVideoActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VideoFragment extends Fragment {
    private CompositeSubscription compositeSubscription = new CompositeSubscription();



    private static final String TAG = "VideoFragment";
    /**
     * After a response this list equals the adapter's padded row list, so click positions from the
     * adapter index it directly.
     */
    private List<VideosResponse.Video> videoList;
    private MyRecyclerAdapterVideos myRecyclerAdapterVideos;

    @BindView(R.id.video_list)
    RecyclerView recyclerView;

    @BindView(R.id.progress_layout)
    View progressLayout;

    @BindView(R.id.no_content_msg)
    TextView noContentFoundTextView;


    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    public VideoFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        compositeSubscription.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity().setTitle(R.string.videos);

        videoList = new ArrayList<>();
        myRecyclerAdapterVideos = new MyRecyclerAdapterVideos(videoList, getActivity());

        myRecyclerAdapterVideos.setOnItemClickListener((view, position) -> {

            // position comes from the adapter and counts banner rows. Banner rows get no click
            // listener, so the entry here is a video.
            String youtubeUrl = videoList.get(position).getVideo_link();
            String videoId = YoutubeVideoActivity.extractYTId(youtubeUrl);

            // Links with no extractable id are ignored.
            if (!TextUtils.isEmpty(videoId))
                playYoutubeVideo(videoId);
        });

        fetchVideosData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_video, container, false);


        ButterKnife.bind(this, v);

        // Setting the adapter on the recyclerView
        recyclerView.setAdapter(myRecyclerAdapterVideos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return v;
    }

    private void fetchVideosData() {

        // Network work runs on the io scheduler and the callbacks run on the main thread, since
        // both handlers touch views.
        Subscription subscription = RestClient.getNewsApi()
                .getVideos("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RestResponse<VideosResponse> response) -> {
                    onVideosResponse(response);
                }, (Throwable e) -> {
                    onError(e);
                });
        // Clearing this on detach unsubscribes, so a late response does not reach a detached
        // fragment.
        compositeSubscription.add(subscription);
    }

    /**
     * Shows the error text only while the fragment has a view and hides the progress layout. It
     * then opens a fixed fallback video in VideoActivity.
     */
    private void onError(Throwable e) {
        //showSnackBar
        if (getView() != null)
            Snackbar.make(getView(), e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        setProgressLayout(false);

        // Falls back to playing a fixed video
        String youtubeUrl = "https://www.youtube.com/watch?v=U9FEVmkSHBo";
        String videoId = YoutubeVideoActivity.extractYTId(youtubeUrl);
        if (!TextUtils.isEmpty(videoId))
            playYoutubeVideo(videoId);


    }

    private void onVideosResponse(RestResponse<VideosResponse> response) {
        // An empty list shows the no-content message and leaves the current rows untouched.
        if (response.getData().getVideos().size() == 0) {
            noContentFoundTextView.setVisibility(View.VISIBLE);
            noContentFoundTextView.setText(R.string.no_video_found);
        } else {
            videoList.clear();
            // addAllVideos notifies the adapter and returns the adapter's own list, with its null
            // banner slots. Copying it keeps this list aligned with adapter positions.
            videoList.addAll(myRecyclerAdapterVideos.addAllVideos(response.getData().getVideos()));
        }

        setProgressLayout(false);
    }

    public void playYoutubeVideo(String videoId) {
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        // The extra key must match VideoActivity.KEY_VIDEO_ID, which reads the same string.
        intent.putExtra("video_id", videoId);
        startActivity(intent);
    }

    private void setProgressLayout(boolean showProgress) {
        progressLayout.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }
}
