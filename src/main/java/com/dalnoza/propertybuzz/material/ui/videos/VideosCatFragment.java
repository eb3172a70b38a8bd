/*
 * Lists the videos of one YouTube playlist, with banner rows mixed in. newInstance stores the
 * playlist bean as a serializable argument, and onCreate reads it back and loads the video card
 * banners. onCreateView runs initViews, which parses the playlist's JSON video array into
 * VideosBean objects, pads them with banner slots through addAllVideos and hands everything to
 * PlayListAdapter. A JSONException from parsing is only printed, which leaves the list without an
 * adapter.
 */
package com.dalnoza.propertybuzz.material.ui.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.VideosBean;
import com.dalnoza.propertybuzz.material.provider.model.YouTubePlaylistBean;
import com.dalnoza.propertybuzz.material.ui.adapter.PlayListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideosCatFragment extends Fragment {

    @BindView(R.id.videos_recyclerview)
    RecyclerView videosRecyclerView;
    private ArrayList<VideosBean> mVideosList;
    YouTubePlaylistBean youTubePlaylistBean;
    PlayListAdapter playListAdapter;
    private ArrayList<Banner> bannerList = new ArrayList<>();
    /**
     * One entry per row of mVideosList: a banner index for null banner slots and -1 for videos.
     */
    private ArrayList<Integer> bannerTypeAtPosition = new ArrayList<>();
    private int currentBanner = 0;

    public static VideosCatFragment newInstance(YouTubePlaylistBean youTubePlaylistBean) {
        VideosCatFragment videosCatFragment = new VideosCatFragment();
        Bundle args = new Bundle();
        args.putSerializable("YoutubePlaylistBean", youTubePlaylistBean);
        videosCatFragment.setArguments(args);
        return videosCatFragment;
    }

    public VideosCatFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerList.addAll(BannerProvider.getBanners(BannerPlacementType.VIDEO_CARD));
        // The key must match the one used in newInstance.
        youTubePlaylistBean = (YouTubePlaylistBean) getArguments().getSerializable("YoutubePlaylistBean");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos_by_cat, container, false);
        ButterKnife.bind(this, view);

        try {
            initViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return view;
    }

    private void initViews() throws JSONException {

        videosRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        JSONArray jsonArray = youTubePlaylistBean.getVideos();
        int length = jsonArray.length();

        mVideosList = new ArrayList<>();
        ArrayList<VideosBean> videosBeanArrayList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            JSONObject videoItem = jsonArray.getJSONObject(i);

            VideosBean videosBean = new VideosBean();
            // getString and getJSONObject throw JSONException when a key is missing, which aborts
            // the whole list.
            videosBean.setVideoId(videoItem.getString("videoId"));
            videosBean.setTitle(videoItem.getString("title"));
            videosBean.setViewCount(videoItem.getString("viewCount"));
            videosBean.setLikeCount(videoItem.getString("likeCount"));
            // Thumbnails are kept as the text form of the JSON object.
            videosBean.setThumbnails(videoItem.getJSONObject("thumbnails").toString());
            videosBean.setPublishedAt(videoItem.getString("publishedAt"));
            videosBeanArrayList.add(videosBean);

        }

        // Arguments are evaluated left to right, so currentBanner is read before addAllVideos
        // runs. It is 0 here, since it starts at 0 and addAllVideos leaves it at 0.
        playListAdapter = new PlayListAdapter(getActivity(), currentBanner, addAllVideos(videosBeanArrayList), bannerList, bannerTypeAtPosition);
        videosRecyclerView.setAdapter(playListAdapter);
    }


    /**
     * Requires mVideosList to exist first, as initViews ensures. Uses the same layout as the video
     * list adapter: a null slot goes before the 6th, 11th, ... item, cycling through the banners.
     * For example, 7 videos with one banner give 8 rows, with the banner at row 5.
     */
    public ArrayList<VideosBean> addAllVideos(ArrayList<VideosBean> moreData) {
        mVideosList.clear();
        bannerTypeAtPosition.clear();
        if (bannerList.size() > 0) {
            currentBanner = 0;
            for (int i = 0, j = 0; i < moreData.size(); ) {
                if (i != 0 && (i % 5 == 0)) {
                    if (currentBanner == bannerList.size()) {
                        currentBanner = 0;
                    }
                    bannerTypeAtPosition.add(currentBanner++);
                    mVideosList.add(null);
                }
                bannerTypeAtPosition.add(-1);
                mVideosList.add(moreData.get(j));
                i++;
                j++;
            }
            // Reset so that the next call cycles the banners from the first again.
            currentBanner = 0;
        } else {
            mVideosList.addAll(moreData);
        }
        return mVideosList;
    }


}
